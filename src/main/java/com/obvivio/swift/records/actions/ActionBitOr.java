/*
 * Action record with no fields, identified only by the ACTION_BIT_OR code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitOr extends ActionRecord {
	public ActionBitOr() {
		super(ACTION_BIT_OR);
	}
}
