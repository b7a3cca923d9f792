package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 14 that carries no payload fields of its own.
 */
public class ActionEquals extends ActionRecord {
	public ActionEquals() {
		super(ACTION_EQUALS);
	}
}
