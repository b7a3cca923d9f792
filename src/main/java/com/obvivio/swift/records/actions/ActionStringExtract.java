/*
 * String-extract action with no payload of its own; only its code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStringExtract extends ActionRecord {

	public ActionStringExtract() {
		super(ACTION_STRING_EXTRACT);
	}
}
