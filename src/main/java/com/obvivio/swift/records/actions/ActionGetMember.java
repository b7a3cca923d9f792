package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 78 that carries no payload fields of its own.
 */
public class ActionGetMember extends ActionRecord {
	public ActionGetMember() {
		super(ACTION_GET_MEMBER);
	}
}
