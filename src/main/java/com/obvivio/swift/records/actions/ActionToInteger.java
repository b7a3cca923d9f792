/*
 * To-integer conversion action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionToInteger extends ActionRecord {
	public ActionToInteger() {
		super(ACTION_TO_INTEGER);
	}
}
