/*
 * Lowers a for loop into plain records: the init records run once, then a WhileActionBlock is
 * built whose condition is the for condition and whose body is the loop body followed by the next
 * records. The update step therefore runs after every pass, before the jump back to the condition.
 * Nothing is cached; records and size are rebuilt from the lists on each call.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForActionBlock extends ActionBlock
{
	/**
	 * Init, update and body records; the condition records live in the inherited records list.
	 */
	List<ActionRecord> initRecords = new ArrayList<ActionRecord>();
	List<ActionRecord> nextRecords = new ArrayList<ActionRecord>();
	List<ActionRecord> forRecords = new ArrayList<ActionRecord>();
	
	public ForActionBlock(int version)
	{
		super(version);		
	}
	
	public void addInitAction(ActionRecord action)
	{
		initRecords.add(action);
	}

	public void addInitAction(ActionBlock action) throws IOException
	{
		initRecords.addAll(action.getRecords());
	}

	public void addConditionAction(ActionRecord action)
	{
		records.add(action);
	}
	
	public void addConditionAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());
	}

	public void addNextAction(ActionRecord action)
	{
		nextRecords.add(action);
	}
	
	public void addNextAction(ActionBlock action) throws IOException
	{
		nextRecords.addAll(action.getRecords());
	}

	public void addAction(ActionRecord action)
	{
		forRecords.add(action);
	}
	
	public void addAction(ActionBlock action) throws IOException
	{
		forRecords.addAll(action.getRecords());
	}

	@Override
	public int getSize() throws IOException
	{
		// Sizes the fully lowered list, so the while block's not, if and jump records are counted
		// too.
		return getRecordsSize(getRecords(), version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.addAll(initRecords);		
		// A fresh while block on each call keeps its branch offsets in step with the current
		// lists.
		WhileActionBlock block = new WhileActionBlock(version);
		for(int i = 0; i < records.size(); i++)
		{
			block.addConditionAction(records.get(i));
		}
		for(int i = 0; i < forRecords.size(); i++)
		{
			block.addAction(forRecords.get(i));
		}
		for(int i = 0; i < nextRecords.size(); i++)
		{
			block.addAction(nextRecords.get(i));
		}
		rt.addAll(block.getRecords());
		return rt;
	}
}
