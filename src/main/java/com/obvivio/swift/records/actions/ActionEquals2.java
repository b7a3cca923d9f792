package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 73 that carries no payload fields of its own.
 */
public class ActionEquals2 extends ActionRecord {
	public ActionEquals2() {
		super(ACTION_EQUALS2);
	}
}
