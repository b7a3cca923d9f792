/*
 * To-number conversion action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionToNumber extends ActionRecord {
	public ActionToNumber() {
		super(ACTION_TO_NUMBER);
	}
}
