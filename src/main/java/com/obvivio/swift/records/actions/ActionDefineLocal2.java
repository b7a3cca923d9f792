package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 65 that carries no payload fields of its own.
 */
public class ActionDefineLocal2 extends ActionRecord {
	public ActionDefineLocal2() {
		super(ACTION_DEFINE_LOCAL2);
	}
}
