/*
 * Wait-for-frame action: a UI16 frame index and a UI8 skip count after the common header, 3
 * payload bytes in total.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionWaitForFrame extends ActionRecord {
	private int frameIndex;
	private int skipCount;

	ActionWaitForFrame() {
		super(ACTION_WAIT_FOR_FRAME);
	}

	public ActionWaitForFrame(int frameIndex, int skipCount) {
		super(ACTION_WAIT_FOR_FRAME);

		// One UI16 (2 bytes) for frameIndex plus one UI8 for skipCount; e.g. frameIndex 10 and
		// skipCount 2 still occupy 3 bytes.
		this.length = 2 + 1;

		this.frameIndex = frameIndex;
		this.skipCount = skipCount;
	}

	/**
	 * Writes the header, then frameIndex and skipCount in the same order that read consumes them.
	 */
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(frameIndex);
		os.writeUI8(skipCount);
	}

	/**
	 * Fields are read in write's order; a payload shorter than 3 bytes would take bytes from the
	 * next record.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		frameIndex = is.readUI16();
		skipCount = is.readUI8();
	}

	public String toString() {
		return super.toString() + ": <frameIndex>" + this.frameIndex + ", <skipCount>" + this.skipCount;
	}
}
