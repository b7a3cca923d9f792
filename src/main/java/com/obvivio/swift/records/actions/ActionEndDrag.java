package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Action record with code 40 that carries no payload fields of its own.
 */
public class ActionEndDrag extends ActionRecord {
	public ActionEndDrag() {
		super(ACTION_END_DRAG);
	}
}
