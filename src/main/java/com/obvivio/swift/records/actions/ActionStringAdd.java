/*
 * String-add action with no payload; the constructor only supplies its action code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStringAdd extends ActionRecord {
	public ActionStringAdd() {
		super(ACTION_STRING_ADD);
	}
}
