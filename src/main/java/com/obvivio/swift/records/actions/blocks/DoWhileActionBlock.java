/*
 * Emits a do-while loop: the body records, then the condition records, then one ActionIf whose
 * negative offset jumps back to the start of the body, so the body runs once before the condition
 * is first tested. The offset is recomputed on every getRecords call from the current lists.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionIf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DoWhileActionBlock extends ActionBlock
{
	protected List<ActionRecord> doRecords;
	protected ActionIf ifAction = new ActionIf(0);
	
	public DoWhileActionBlock(int version)
	{
		super(version);		
		doRecords = new ArrayList<ActionRecord>();		
	}
	
	public void addConditionAction(ActionRecord action)
	{
		records.add(action);		
	}
	
	public void addConditionAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());		
	}

	public void addAction(ActionRecord action)
	{
		doRecords.add(action);
	}
	
	public void addAction(ActionBlock action) throws IOException
	{
		doRecords.addAll(action.getRecords());
	}
	
	@Override
	public int getSize() throws IOException
	{		
		return super.getSize() + ifAction.getSize(version) + getRecordsSize(doRecords, version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.addAll(doRecords);		
		rt.addAll(records);
		// Counts back from the end of the if record over the if itself, the condition and the
		// body; with a 10-byte body, a 6-byte condition and a 5-byte if it is -21, landing on the
		// first body record.
		ifAction.setOffset(-(getRecordsSize(doRecords, version) + getRecordsSize(records, version) + ifAction.getSize(version)));
		rt.add(ifAction);
		return rt;
	}
}
