/*
 * Emits an if without else: the condition records, an ActionNot, then an ActionIf whose offset
 * equals the body size, so a false condition, negated to true, skips exactly the body.
 * IFElseActionBlock reuses the protected lists and the not and if records.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionIf;
import com.obvivio.swift.records.actions.ActionNot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IFActionBlock extends ActionBlock
{
	protected List<ActionRecord> ifRecords;	
	protected ActionIf ifAction = new ActionIf(0);
	protected ActionNot notAction;
	
	public IFActionBlock(int version)
	{
		super(version);		
		ifRecords = new ArrayList<ActionRecord>();
		notAction = new ActionNot();		
	}
	
	public void addConditionAction(ActionRecord action)
	{
		records.add(action);		
	}
	
	public void addConditionAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());		
	}

	public void addIFAction(ActionRecord action)
	{
		ifRecords.add(action);
	}
	
	public void addIFAction(ActionBlock action) throws IOException
	{
		ifRecords.addAll(action.getRecords());
	}
	
	@Override
	public int getSize() throws IOException
	{
		return super.getSize() + notAction.getSize(version) + ifAction.getSize(version) + 
					getRecordsSize(ifRecords, version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.addAll(records);
		rt.add(notAction);
		// With a 12-byte body the offset is 12, landing on the first record after the block; it is
		// recomputed on each call, so actions added later are covered.
		ifAction.setOffset(getRecordsSize(ifRecords, version));
		rt.add(ifAction);
		rt.addAll(ifRecords);
		return rt;
	}
}
