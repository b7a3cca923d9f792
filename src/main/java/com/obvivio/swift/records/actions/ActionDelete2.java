package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 59 that carries no payload fields of its own.
 */
public class ActionDelete2 extends ActionRecord {
	public ActionDelete2() {
		super(ACTION_DELETE2);
	}
}
