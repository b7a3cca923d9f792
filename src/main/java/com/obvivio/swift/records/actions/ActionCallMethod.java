/*
 * Action record with no fields, identified only by the ACTION_CALL_METHOD code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCallMethod extends ActionRecord {
	public ActionCallMethod() {
		super(ACTION_CALL_METHOD);
	}
}
