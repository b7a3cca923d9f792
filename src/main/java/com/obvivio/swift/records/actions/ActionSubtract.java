/*
 * Subtract action with no payload of its own; only its action code is passed to ActionRecord.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * ActionSubtract class
 * 
 */
public class ActionSubtract extends ActionRecord {

	public ActionSubtract() {
		super(ACTION_SUBTRACT);
	}
}
