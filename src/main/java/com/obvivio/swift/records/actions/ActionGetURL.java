/*
 * Stores a URL string and a target string and writes them as two strings, URL first. The public
 * constructor works out the length from both, and read restores the fields in the same order.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionGetURL extends ActionRecord {
	private String urlString;
	private String targetString;

	/**
	 * Leaves both strings null until read fills them.
	 */
	ActionGetURL() {
		super(ACTION_GET_URL);
	}

	public ActionGetURL(final String urlString, final String target) throws UnsupportedEncodingException {
		super(ACTION_GET_URL);
		// The payload is just the two strings, so the length is the sum of their sizes.
		this.length = SwfUtil.sizeOfString(urlString) + SwfUtil.sizeOfString(target);
		this.urlString = urlString;
		this.targetString = target;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeSTRING(this.urlString);
		os.writeSTRING(this.targetString);
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		// Read in the order write emits them: URL, then target.
		this.urlString = is.readSTRING();
		this.targetString = is.readSTRING();
	}

	@Override
	public String toString() {
		return super.toString() + ": <url>" + this.urlString + ", <target>" + this.targetString;
	}
}
