package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 105 that carries no payload fields of its own.
 */
public class ActionExtends extends ActionRecord {
	public ActionExtends() {
		super(ACTION_EXTENDS);
	}
}
