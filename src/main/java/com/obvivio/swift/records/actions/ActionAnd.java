/*
 * Action record with no fields of its own, created only from the ACTION_AND code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionAnd extends ActionRecord {
	public ActionAnd() {
		super(ACTION_AND);
	}
}
