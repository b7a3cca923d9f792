/*
 * To-string conversion action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionToString extends ActionRecord {
	public ActionToString() {
		super(ACTION_TO_STRING);
	}
}
