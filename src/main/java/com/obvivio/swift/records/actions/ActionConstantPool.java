/*
 * Holds a list of strings and serializes it as a UI16 count followed by each string. The public
 * constructor works out the payload length up front, while read rebuilds the array from a stream
 * in the same order that write emits it.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionConstantPool extends ActionRecord {
	/**
	 * Stays null after the package-private constructor until read fills it, and write and toString
	 * both dereference it.
	 */
	private String[] constants;

	ActionConstantPool() {
		super(ACTION_CONSTANT_POOL);
	}

	/**
	 * The constants array must not be null, because its length is read right away.
	 */
	public ActionConstantPool(final String[] constants) throws UnsupportedEncodingException {
		super(ACTION_CONSTANT_POOL);
		this.constants = constants;
		// Starts at 2 for the UI16 count, so an empty array gives a length of 2.
		int size = 2;
		for (int i = 0; i < constants.length; i++) {
			size += SwfUtil.sizeOfString(constants[i]);
		}
		this.length = size;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.constants.length);
		for (int i = 0; i < this.constants.length; i++) {
			os.writeSTRING(this.constants[i]);
		}
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		// The count comes first, so it fixes the array size before any string is read.
		final int len = is.readUI16();
		this.constants = new String[len];
		for (int i = 0; i < this.constants.length; i++) {
			this.constants[i] = is.readSTRING();
		}
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(": <constants>{");
		for (int i = 0; i < this.constants.length; i++) {
			sb.append("\"").append(this.constants[i]).append("\"").append(",");
		}
		// Drops the trailing comma only when one was appended; with no constants the last
		// character is the opening brace, which must stay.
		if (this.constants.length > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		return sb.toString();
	}
}
