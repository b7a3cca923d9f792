/*
 * Holds a single label string and writes it as the whole payload, so the length equals the
 * string's size.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionGotoLabel extends ActionRecord {
	/**
	 * Stays null after the package-private constructor until read fills it.
	 */
	private String label;

	ActionGotoLabel() {
		super(ACTION_GOTO_LABEL);
	}

	public ActionGotoLabel(final String label) throws UnsupportedEncodingException {
		super(ACTION_GOTO_LABEL);
		// The label is the only field, so the length is exactly its string size.
		this.length = SwfUtil.sizeOfString(label);
		this.label = label;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeSTRING(this.label);
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		// Reads the one string that write emits.
		this.label = is.readSTRING();
	}

	@Override
	public String toString() {
		return super.toString() + ": <label>" + this.label;
	}
}
