/*
 * Collects one switch case for SwitchActionBlock: the records that compute the case value go into
 * the inherited records list, the body records into a list of their own, and the break flag says
 * whether the body ends with a jump out of the switch. SwitchActionBlock lays out both parts
 * itself through the package-private getters and size methods.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CaseActionBlock extends ActionBlock
{
	/**
	 * Body records, kept apart from the case-value records held in the inherited list.
	 */
	private List<ActionRecord> doRecords = new ArrayList<ActionRecord>();
	private boolean isBreak;
	
	public CaseActionBlock(int version, boolean isBreak)
	{
		super(version);		
		this.isBreak = isBreak;
	}

	public boolean isBreak()
	{
		return isBreak;
	}
	
	public void addCaseAction(ActionRecord action)
	{
		records.add(action);		
	}
	
	public void addCaseAction(ActionBlock action) throws IOException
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
	
	List<ActionRecord> getCaseActions()
	{
		return records;
	}
	
	List<ActionRecord> getActions()
	{
		return doRecords;
	}
	
	int getCaseActionSize() throws IOException
	{
		return getRecordsSize(records, version);
	}
	
	int getActionSize() throws IOException
	{
		return getRecordsSize(doRecords, version);
	}

	/**
	 * Both getSize and getRecords throw, so a case block has to reach SwitchActionBlock through
	 * addCaseBlock, not be added as an ordinary block.
	 */
	public int getSize() throws IOException
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		throw new UnsupportedOperationException();
	}
	
}
