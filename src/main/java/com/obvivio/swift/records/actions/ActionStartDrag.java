/*
 * Start-drag action with no payload of its own; only its code is set.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStartDrag extends ActionRecord {
	public ActionStartDrag() {
		super(ACTION_START_DRAG);
	}
}
