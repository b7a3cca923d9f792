/*
 * Action record with no fields of its own, created only from the ACTION_CALL code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCall extends ActionRecord {
	public ActionCall() {
		super(ACTION_CALL);
	}
}
