package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 85 that carries no payload fields of its own.
 */
public class ActionEnumerate2 extends ActionRecord {
	public ActionEnumerate2() {
		super(ACTION_ENUMERATE2);
	}
}
