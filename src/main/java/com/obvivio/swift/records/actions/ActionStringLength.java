/*
 * String-length action with no payload; the constructor only passes its action code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStringLength extends ActionRecord {
	public ActionStringLength() {
		super(ACTION_STRING_LENGTH);
	}
}
