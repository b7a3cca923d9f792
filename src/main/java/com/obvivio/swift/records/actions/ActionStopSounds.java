/*
 * Stop-sounds action with no payload; it only fixes the action code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionStopSounds extends ActionRecord {
	public ActionStopSounds() {
		super(ACTION_STOP_SOUNDS);
	}
}
