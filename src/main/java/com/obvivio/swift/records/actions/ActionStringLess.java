/*
 * String-less comparison action with no payload; only its code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStringLess extends ActionRecord {
	public ActionStringLess() {
		super(ACTION_STRING_LESS);
	}
}
