/*
 * Catch-all action for codes without a dedicated class: read consumes the payload and discards it,
 * and write always throws UnsupportedOperationException.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

/**
 * UnknownAction class
 * 
 */
public class UnknownAction extends ActionRecord {
	/**
	 * The raw action code is taken from the caller rather than a constant.
	 */
	public UnknownAction(int actionCode) {
		super(actionCode);
	}

	public void write(SwfOutputStream os) throws IOException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The payload bytes are read and not stored, so toString and write have nothing to show or
	 * re-emit.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		//must read exactly dataSize bytes
		is.read(dataSize);
	}
}
