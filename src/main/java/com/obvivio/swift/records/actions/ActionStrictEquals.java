/*
 * Strict-equality action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStrictEquals extends ActionRecord {
	public ActionStrictEquals() {
		super(ACTION_STRICT_EQUALS);
	}
}
