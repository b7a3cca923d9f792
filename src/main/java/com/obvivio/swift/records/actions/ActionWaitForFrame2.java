/*
 * Wait-for-frame variant whose only payload is a one-byte skip count written after the common
 * action header.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionWaitForFrame2 extends ActionRecord {
	private int skipCount;

	ActionWaitForFrame2() {
		super(ACTION_WAIT_FOR_FRAME2);
	}

	public ActionWaitForFrame2(int skipCount) {
		super(ACTION_WAIT_FOR_FRAME2);

		// skipCount is written as a single UI8, so the payload length is 1 and values above 255
		// cannot be represented.
		this.length = 1;

		this.skipCount = skipCount;
	}

	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI8(skipCount);
	}

	/**
	 * Reads the header and then the one skip-count byte that write emits.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		skipCount = is.readUI8();
	}

	public String toString() {
		return super.toString() + ": <skipCount>" + this.skipCount;
	}
}
