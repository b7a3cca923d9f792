/*
 * Holds a single frame index and writes it as a UI16, so the payload length is always 2.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionGotoFrame extends ActionRecord {
	/**
	 * Written as UI16, so it is expected to lie between 0 and 65535.
	 */
	private int frameIndex;

	ActionGotoFrame() {
		super(ACTION_GOTO_FRAME);
	}

	public ActionGotoFrame(final int frameIndex) {
		super(ACTION_GOTO_FRAME);
		// 2 bytes for the UI16 frame index.
		this.length = 2;
		this.frameIndex = frameIndex;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.frameIndex);
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		// Reads back the single UI16 that write emits.
		this.frameIndex = is.readUI16();
	}

	@Override
	public String toString() {
		return super.toString() + ": <frameIndex>" + this.frameIndex;
	}
}
