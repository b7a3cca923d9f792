/*
 * Action record with no fields, identified only by the ACTION_CLONE_SPRITE code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionCloneSprite extends ActionRecord {
	public ActionCloneSprite() {
		super(ACTION_CLONE_SPRITE);
	}
}
