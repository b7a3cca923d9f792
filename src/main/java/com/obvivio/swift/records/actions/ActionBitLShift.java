/*
 * Action record with no fields, identified only by the ACTION_BIT_LSHIFT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitLShift extends ActionRecord {
	public ActionBitLShift() {
		super(ACTION_BIT_LSHIFT);
	}
}
