/*
 * Action record with no fields, identified only by the ACTION_BIT_RSHIFT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitRShift extends ActionRecord {
	public ActionBitRShift() {
		super(ACTION_BIT_RSHIFT);
	}
}
