/*
 * Lowers a switch into a chain of tests followed by the case bodies: the switch value is stored in
 * the temporary register, each case value is compared with StrictEquals, and an ActionIf jumps to
 * that case's body on a match. A jump after the tests goes to the default records. A case without
 * break falls through into the next body.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionIf;
import com.obvivio.swift.records.actions.ActionJump;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionStoreRegister;
import com.obvivio.swift.records.actions.ActionStrictEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SwitchActionBlock extends ActionBlock implements SwfConstants
{
	private List<CaseActionBlock> caseBlocks = new ArrayList<CaseActionBlock>();
	private List<ActionRecord> defaultRecords = new ArrayList<ActionRecord>();
	private int tmpRegNum;
	
	public SwitchActionBlock(int version, int registerNumber)
	{
		super(version);
		this.tmpRegNum = registerNumber;
	}
	
	public void addSwitchAction(ActionRecord action)
	{
		records.add(action);
	}
	
	public void addSwitchAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());
	}
	
	public void addDefaultAction(ActionRecord action)
	{
		defaultRecords.add(action);
	}
	
	public void addDefaultAction(ActionBlock action) throws IOException
	{
		defaultRecords.addAll(action.getRecords());
	}

	public void addCaseBlock(CaseActionBlock block)
	{
		caseBlocks.add(block);		
	}

	@Override
	public int getSize() throws IOException
	{
		return getRecordsSize(getRecords(), version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		final ActionJump jumpEnd = new ActionJump(0);
		final ActionStoreRegister storeReg = new ActionStoreRegister(tmpRegNum);
		final ActionStrictEquals equals = new ActionStrictEquals();
		final ActionPush pushReg = new ActionPush(ACTION_PUSH_TYPE_REGISTER, tmpRegNum);
		
		int jumpSize = jumpEnd.getSize(version);
		
		List<ActionRecord> rt = new ArrayList<>();		
		rt.addAll(records);
		rt.add(storeReg);
		
		// case conditions - actions.
		for(int i = 0; i < caseBlocks.size(); i++)
		{
			CaseActionBlock caseAction = caseBlocks.get(i);
			// The first test uses the switch value still on the stack after the store; later tests
			// push it again from the register.
			if(i > 0)
			    rt.add(pushReg);
			rt.addAll(caseAction.getCaseActions());
			rt.add(equals);
			ActionIf ifAction = new ActionIf(0);
			// Counted from the end of this if: the jump to default plus every later test, then the
			// bodies before case i, reaching body i. With two cases, the first if skips the second
			// test and the jump, and the second skips the jump and body 0 with its break jump.
			int offset = jumpSize;
			for(int j = i + 1; j < caseBlocks.size(); j++)
			{
				CaseActionBlock nextCaseAction = caseBlocks.get(j);
				offset += pushReg.getSize(version) + nextCaseAction.getCaseActionSize() + equals.getSize(version) + ifAction.getSize(version);
			}
			ifAction.setOffset(offset + getCaseBodySize(0, i, jumpSize));
			rt.add(ifAction);
		}
		
		int defaultBlockSize = getRecordsSize(defaultRecords, version);
		// When no case matched, skips every body, with its break jump, to reach the default
		// records.
		jumpEnd.setOffset(getCaseBodySize(0, caseBlocks.size(), jumpSize));
		rt.add(jumpEnd);
		
		// case bodies.
		for(int i = 0; i < caseBlocks.size(); i++)
		{
			CaseActionBlock caseAction = caseBlocks.get(i);
			rt.addAll(caseAction.getActions());
			if(caseAction.isBreak())
			{
				// Skips the later bodies and the default, landing at the end of the switch.
				rt.add(new ActionJump(getCaseBodySize(i+1, caseBlocks.size(), jumpSize) + defaultBlockSize));	
			}
		}
		
		rt.addAll(defaultRecords);
		
		return rt;
	}
	
	/**
	 * Sums body sizes for cases start to end-1, adding one jump size for each case with break;
	 * zero when start equals end.
	 */
	private int getCaseBodySize(int start, int end, int jumpSize) throws IOException
	{
		int bodySize = 0;
		for(int i = start; i < end; i++)
		{
			CaseActionBlock caseBlock = caseBlocks.get(i);
			bodySize += caseBlock.getActionSize();
			bodySize += (caseBlock.isBreak() ? jumpSize : 0);
		}
		return bodySize;
	}
}
