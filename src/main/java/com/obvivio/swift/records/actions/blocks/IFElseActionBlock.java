/*
 * Extends the if block with an else branch: the if body ends with an ActionJump over the else
 * records, and the ActionIf offset grows by that jump's size so a false condition lands on the
 * first else record.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionJump;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IFElseActionBlock extends IFActionBlock
{
	private List<ActionRecord> elseRecords;
	private ActionJump jumpAction = new ActionJump(0);
	
	public IFElseActionBlock(int version)
	{
		super(version);
		elseRecords = new ArrayList<ActionRecord>();		
	}
	
	public void addElseAction(ActionRecord action)
	{
		elseRecords.add(action);
	}
	
	public void addElseAction(ActionBlock action) throws IOException
	{
		elseRecords.addAll(action.getRecords());
	}

	@Override
	public int getSize() throws IOException
	{
		return super.getSize() + jumpAction.getSize(version) + getRecordsSize(elseRecords, version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.addAll(records);
		rt.add(notAction);
		// A 12-byte if body and a 5-byte jump give 17, skipping both.
		ifAction.setOffset(getRecordsSize(ifRecords, version) + jumpAction.getSize(version));
		rt.add(ifAction);
		rt.addAll(ifRecords);
		// Set from the else size, so a true condition runs the if body and then jumps past the
		// else.
		jumpAction.setOffset(getRecordsSize(elseRecords, version));
		rt.add(jumpAction);
		rt.addAll(elseRecords);
		return rt;
	}	
}
