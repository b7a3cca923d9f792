package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

/**
 * A straight run of actions: records and the records of other blocks, kept in the order they are
 * added.
 */
public class FlowActionBlock extends ActionBlock
{
	public FlowActionBlock(int version)
	{
		super(version);
	}

	public void addAction(ActionRecord action)
	{
		records.add(action);
	}

	/**
	 * Adds the block's records in order after those already here. The block itself is not kept,
	 * only its records.
	 */
	public void addAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());
	}
}
