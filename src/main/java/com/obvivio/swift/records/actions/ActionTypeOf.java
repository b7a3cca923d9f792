/*
 * Type-of action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionTypeOf extends ActionRecord {
	public ActionTypeOf() {
		super(ACTION_TYPEOF);
	}
}
