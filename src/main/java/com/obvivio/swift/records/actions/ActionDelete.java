package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 58 that carries no payload fields of its own.
 */
public class ActionDelete extends ActionRecord {
	public ActionDelete() {
		super(ACTION_DELETE);
	}
}
