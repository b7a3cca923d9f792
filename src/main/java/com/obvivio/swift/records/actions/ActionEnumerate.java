package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 70 that carries no payload fields of its own.
 */
public class ActionEnumerate extends ActionRecord {
	public ActionEnumerate() {
		super(ACTION_ENUMERATE);
	}
}
