package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 13 that carries no payload fields of its own.
 */
public class ActionDivide extends ActionRecord {
	public ActionDivide() {
		super(ACTION_DIVIDE);
	}
}
