/*
 * Emits a for-in loop over a named object: the object name is pushed and enumerated, then each
 * pass stores the next enumerated value in the temporary register and compares it with a
 * no-argument push, and on a match the ActionIf leaves the loop. Otherwise the value is copied
 * from the register into the iterator variable, as a local or by set-variable, the body runs, and
 * a backward jump returns to the store. The iterator and object names must be set before
 * getRecords, which pushes them.
 */
package com.obvivio.swift.records.actions.blocks;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionDefineLocal;
import com.obvivio.swift.records.actions.ActionEnumerate;
import com.obvivio.swift.records.actions.ActionEquals2;
import com.obvivio.swift.records.actions.ActionIf;
import com.obvivio.swift.records.actions.ActionJump;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionSetVariable;
import com.obvivio.swift.records.actions.ActionStoreRegister;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForInActionBlock extends ActionBlock implements SwfConstants
{
	private String iteratorName;
	private String objectName;
	private boolean isLocal;
	private int tmpRegNum;
	
	private ActionIf ifAction;
	private ActionJump jumpAction;
	
	public ForInActionBlock(int version, int registerNumber)
	{
		super(version);		
		tmpRegNum = registerNumber;
		ifAction = new ActionIf(0);
		jumpAction = new ActionJump(0);
	}
	
	public void setIteratorName(String name, boolean isLocal)
	{
		this.iteratorName = name;
		this.isLocal = isLocal;
	}

	public void setObjectName(String name)
	{
		this.objectName = name;
	}
	
	public void addAction(ActionRecord action)
	{
		records.add(action);		
	}
	
	public void addAction(ActionBlock action) throws IOException
	{
		records.addAll(action.getRecords());		
	}

	@Override
	public int getSize() throws IOException
	{
		return getRecordsSize(getRecords(), version);
	}

	@Override
	public List<ActionRecord> getRecords() throws IOException
	{
		List<ActionRecord> rt = new ArrayList<ActionRecord>();
		rt.add(new ActionPush(objectName));
		rt.add(new ActionEnumerate());		
		
		FlowActionBlock condCode = new FlowActionBlock(version);
		condCode.addAction(new ActionStoreRegister(tmpRegNum));
		condCode.addAction(new ActionPush());
		condCode.addAction(new ActionEquals2());
		rt.addAll(condCode.getRecords());
		
		FlowActionBlock initCode = new FlowActionBlock(version);
		initCode.addAction(new ActionPush(iteratorName));
		initCode.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, tmpRegNum));		
		if(isLocal)
		{
			initCode.addAction(new ActionDefineLocal());			
		}
		else
		{
			initCode.addAction(new ActionSetVariable());
		}
		
		// Skips the assignment, the body and the closing jump, landing just past the loop.
		ifAction.setOffset(initCode.getSize() + 
							getRecordsSize(records, version) + 
							jumpAction.getSize(version));
		rt.add(ifAction);		
		rt.addAll(initCode.getRecords());
		rt.addAll(records);
		// Reads the if offset set above, so it must come after it; going back over init, body and
		// this jump, then the if and the condition code, lands on the store register that begins
		// each pass.
		jumpAction.setOffset(-(ifAction.getOffset() + ifAction.getSize(version) + condCode.getSize()));
		rt.add(jumpAction);
		return rt;
	}
}
