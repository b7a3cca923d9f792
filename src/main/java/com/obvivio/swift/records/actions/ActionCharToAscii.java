/*
 * Action record with no fields, identified only by the ACTION_CHAR_TO_ASCII code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCharToAscii extends ActionRecord {
	public ActionCharToAscii() {
		super(ACTION_CHAR_TO_ASCII);
	}
}
