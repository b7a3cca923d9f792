/*
 * Action record with no fields, identified only by the ACTION_CALL_FUNCTION code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCallFunction extends ActionRecord {
	public ActionCallFunction() {
		super(ACTION_CALL_FUNCTION);
	}
}
