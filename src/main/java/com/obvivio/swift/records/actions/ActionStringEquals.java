/*
 * String-equality action with no payload; only its action code is passed to ActionRecord.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * ActionStringEquals class
 * 
 */
public class ActionStringEquals extends ActionRecord {

	public ActionStringEquals() {
		super(ACTION_STRING_EQUALS);
	}
}
