/*
 * Throw action with no payload of its own; only its code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionThrow extends ActionRecord {
	public ActionThrow() {
		super(ACTION_THROW);
	}
}
