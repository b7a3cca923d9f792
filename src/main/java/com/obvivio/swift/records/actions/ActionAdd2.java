/*
 * Action record with no fields of its own, created only from the ACTION_ADD2 code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionAdd2 extends ActionRecord {
	public ActionAdd2() {
		super(ACTION_ADD2);
	}
}
