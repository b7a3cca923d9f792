package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionStoreRegister extends ActionRecord {
	private int registerNumber;

	ActionStoreRegister() {
		super(ACTION_STORE_REGISTER);
	}

	public ActionStoreRegister(int registerNumber) {
		super(ACTION_STORE_REGISTER);
		// The payload is exactly the one UI8 written by write, so the length is 1.
		this.length = 1;

		this.registerNumber = registerNumber;
	}

	public void write(SwfOutputStream os) throws IOException {
		super.write(os);

		os.writeUI8(registerNumber);
	}

	/**
	 * Reads back what write emits: the common header from ActionRecord, then one unsigned byte
	 * into registerNumber.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		this.registerNumber = is.readUI8();
	}

	public String toString() {
		return super.toString() + ": <registerNum>" + this.registerNumber;
	}
}
