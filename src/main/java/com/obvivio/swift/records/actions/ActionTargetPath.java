/*
 * Target-path action with no payload; only its action code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionTargetPath extends ActionRecord {
	public ActionTargetPath() {
		super(ACTION_TARGET_PATH);
	}
}
