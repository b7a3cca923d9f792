/*
 * Trace action with no payload of its own; only its action code is passed to ActionRecord.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * ActionTrace Class
 * 
 */
public class ActionTrace extends ActionRecord {

	public ActionTrace() {
		super(ACTION_TRACE);
	}
}
