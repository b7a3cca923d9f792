package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 34 that carries no payload fields of its own.
 */
public class ActionGetProperty extends ActionRecord {
	public ActionGetProperty() {
		super(ACTION_GET_PROPERTY);
	}
}
