/*
 * Action record with no fields, identified only by the ACTION_CAST_OP code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCastOp extends ActionRecord {
	public ActionCastOp() {
		super(ACTION_CAST_OP);
	}
}
