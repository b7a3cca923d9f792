/*
 * Action for codes that have no dedicated class: it keeps the code passed in, skips over its
 * payload when read, and cannot be written back.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

/**
 * ActionUnknown class
 * 
 */
public class ActionUnknown extends ActionRecord {
	/**
	 * The caller supplies the raw action code, since no fixed constant applies.
	 */
	public ActionUnknown(int actionCode) {
		super(actionCode);
	}

	// definitely not supported
	public void write(SwfOutputStream os) throws IOException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * After the header, the whole payload is pulled in and thrown away so that the next action
	 * starts at the right offset.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		//must read exactly dataSize bytes
		is.read(dataSize);
	}	
}
