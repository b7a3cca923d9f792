/*
 * Stop action with no payload; the constructor passes only its action code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStop extends ActionRecord {
	public ActionStop() {
		super(ACTION_STOP);
	}
}
