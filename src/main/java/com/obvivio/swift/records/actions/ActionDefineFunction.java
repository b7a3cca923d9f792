/*
 * Describes a function by name, a list of parameter names and a UI16 code size. The constructor
 * works out the payload length, and write and read handle the fields in the same order: name,
 * parameter count, each parameter and then the code size.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionDefineFunction extends ActionRecord {
	private String funcName;
	private String[] params;
	/**
	 * Written as UI16, so it is expected to lie between 0 and 65535.
	 */
	private int codeSize;

	ActionDefineFunction() {
		super(ACTION_DEFINE_FUNCTION);
	}

	/**
	 * A null params argument is replaced by an empty array, so write, the size loop and toString
	 * never see null.
	 */
	public ActionDefineFunction(final String funcName, String[] params, final int codeSize)
		throws UnsupportedEncodingException {
		super(ACTION_DEFINE_FUNCTION);
		if (params == null) {
			params = new String[0];
		}
		this.funcName = funcName;
		this.params = params;
		this.codeSize = codeSize;
		// The 4 covers the two UI16 fields, the parameter count and the code size; with no params
		// the length is 4 plus the size of the name.
		int size = 4 + SwfUtil.sizeOfString(funcName);
		for (int i = 0; i < params.length; i++) {
			size += SwfUtil.sizeOfString(params[i]);
		}
		this.length = size;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeSTRING(this.funcName);
		os.writeUI16(this.params.length);
		for (int i = 0; i < this.params.length; i++) {
			os.writeSTRING(this.params[i]);
		}
		// Code size goes last, after every parameter string, and read takes the fields in this
		// same order.
		os.writeUI16(this.codeSize);
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		this.funcName = is.readSTRING();
		final int len = is.readUI16();
		this.params = new String[len];
		for (int i = 0; i < this.params.length; i++) {
			this.params[i] = is.readSTRING();
		}
		this.codeSize = is.readUI16();
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(": <name>" + this.funcName + ", <params>{");
		for (int i = 0; i < this.params.length; i++) {
			sb.append("\"").append(this.params[i]).append("\"").append(",");
		}
		// With no params the closing brace follows the opening one directly, since there is no
		// trailing comma to remove.
		if (this.params.length > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		sb.append(", <codeSize>" + this.codeSize);
		return sb.toString();
	}
}
