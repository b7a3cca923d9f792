/*
 * Action record with no fields, identified only by the ACTION_ASCII_TO_CHAR code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionAsciiToChar extends ActionRecord {
	public ActionAsciiToChar() {
		super(ACTION_ASCII_TO_CHAR);
	}
}
