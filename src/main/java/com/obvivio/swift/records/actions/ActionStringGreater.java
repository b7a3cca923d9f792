/*
 * String-greater comparison action with no payload; only its code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStringGreater extends ActionRecord {
	public ActionStringGreater() {
		super(ACTION_STRING_GREATER);
	}
}
