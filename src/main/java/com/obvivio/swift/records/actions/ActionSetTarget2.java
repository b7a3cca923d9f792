/*
 * Store-register action: its constructor sets the action code and a one-byte payload length, and
 * read and write follow the common action header with a single unsigned byte, the register number.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionSetTarget2 extends ActionRecord {
	public ActionSetTarget2() {
		super(ACTION_SET_TARGET2);
	}
}
