/*
 * With action whose payload is a single UI16 codeSize; the constructor records a 2-byte length and
 * read and write exchange just that value.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionWith extends ActionRecord {
	private int codeSize;

	ActionWith() {
		super(ACTION_WITH);
	}

	public ActionWith(int codeSize) {
		super(ACTION_WITH);

		// codeSize is one UI16, so the payload is 2 bytes long.
		this.length = 2;

		this.codeSize = codeSize;
	}

	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(codeSize);
	}

	/**
	 * Reads the header and then the 16-bit codeSize that write emits.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		this.codeSize = is.readUI16();
	}

	public String toString() {
		return super.toString() + ": <codeSize>" + this.codeSize;
	}
}
