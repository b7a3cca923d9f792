/*
 * Stack-swap action with no payload; it only fixes the action code on ActionRecord.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStackSwap extends ActionRecord {
	public ActionStackSwap() {
		super(ACTION_STACK_SWAP);
	}
}
