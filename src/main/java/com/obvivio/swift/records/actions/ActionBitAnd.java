/*
 * Action record with no fields, identified only by the ACTION_BIT_AND code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitAnd extends ActionRecord {
	public ActionBitAnd() {
		super(ACTION_BIT_AND);
	}
}
