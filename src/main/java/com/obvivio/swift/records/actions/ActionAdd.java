/*
 * Action record with no fields of its own, created only from the ACTION_ADD code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionAdd extends ActionRecord {
	public ActionAdd() {
		super(ACTION_ADD);
	}
}
