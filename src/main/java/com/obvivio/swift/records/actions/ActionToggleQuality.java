/*
 * Toggle-quality action with no payload; the constructor only passes its action code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionToggleQuality extends ActionRecord {
	public ActionToggleQuality() {
		super(ACTION_TOGGLE_QUALITY);
	}
}
