package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 60 that carries no payload fields of its own.
 */
public class ActionDefineLocal extends ActionRecord {
	public ActionDefineLocal() {
		super(ACTION_DEFINE_LOCAL);
	}
}
