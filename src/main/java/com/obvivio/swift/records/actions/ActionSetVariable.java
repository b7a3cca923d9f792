/*
 * Variable-setting action with no payload of its own; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionSetVariable extends ActionRecord {
	public ActionSetVariable() {
		super(ACTION_SET_VARIABLE);
	}
}
