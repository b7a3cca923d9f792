package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 52 that carries no payload fields of its own.
 */
public class ActionGetTime extends ActionRecord {
	public ActionGetTime() {
		super(ACTION_GET_TIME);
	}
}
