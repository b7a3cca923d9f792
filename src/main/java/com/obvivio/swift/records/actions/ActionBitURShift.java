/*
 * Action record with no fields, identified only by the ACTION_BIT_URSHIFT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitURShift extends ActionRecord {
	public ActionBitURShift() {
		super(ACTION_BIT_URSHIFT);
	}
}
