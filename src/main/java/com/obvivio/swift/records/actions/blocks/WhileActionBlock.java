/*
 * Emits a while loop: the condition records, an ActionNot, and an ActionIf that leaves the loop
 * when the condition is false, then the body and a backward ActionJump to the first condition
 * record. ForActionBlock builds on this block to lower for loops.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionIf;
import com.obvivio.swift.records.actions.ActionJump;
import com.obvivio.swift.records.actions.ActionNot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WhileActionBlock extends ActionBlock
{
	protected List<ActionRecord> whileRecords;
	protected ActionIf ifAction = new ActionIf(0);
	protected ActionNot notAction;
	private ActionJump jumpAction;
	
	public WhileActionBlock(int version)
	{
		super(version);		
		whileRecords = new ArrayList<ActionRecord>();
		notAction = new ActionNot();
		jumpAction = new ActionJump(0);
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
		whileRecords.add(action);
	}
	
	public void addAction(ActionBlock action) throws IOException
	{
		whileRecords.addAll(action.getRecords());
	}
	
	@Override
	public int getSize() throws IOException
	{		
		return super.getSize() + notAction.getSize(version) + ifAction.getSize(version) + 
					getRecordsSize(whileRecords, version) + jumpAction.getSize(version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.addAll(records);
		rt.add(notAction);
		// Skips the body and the back jump; must come before the jump offset, which reads it.
		ifAction.setOffset(getRecordsSize(whileRecords, version) + jumpAction.getSize(version));
		rt.add(ifAction);
		rt.addAll(whileRecords);
		// With a 6-byte condition, a 1-byte not, a 5-byte if, a 10-byte body and a 5-byte jump,
		// the if offset is 15 and this is -27, back to the start of the condition.
		jumpAction.setOffset(-(getRecordsSize(records, version) + notAction.getSize(version) + ifAction.getSize(version) + ifAction.getOffset()));
		rt.add(jumpAction);
		return rt;
	}

}
