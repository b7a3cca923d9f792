/*
 * Action record with no fields, identified only by the ACTION_GET_VARIABLE code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionGetVariable extends ActionRecord {
	public ActionGetVariable() {
		super(ACTION_GET_VARIABLE);
	}
}
