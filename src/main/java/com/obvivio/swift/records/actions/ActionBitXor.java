/*
 * Action record with no fields, identified only by the ACTION_BIT_XOR code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionBitXor extends ActionRecord {
	public ActionBitXor() {
		super(ACTION_BIT_XOR);
	}
}
