package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 81 that carries no payload fields of its own.
 */
public class ActionDecrement extends ActionRecord {
	public ActionDecrement() {
		super(ACTION_DECREMENT);
	}
}
