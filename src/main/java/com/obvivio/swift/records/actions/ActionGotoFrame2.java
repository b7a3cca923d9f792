/*
 * Writes one flag byte, holding six zero bits, a bias-present bit and a play bit, then a UI16
 * scene bias only when the bias is non-zero. read sets the optional field from the bias-present
 * bit.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionGotoFrame2 extends ActionRecord {
	/**
	 * Zero means no bias; any other value is written as a UI16 after the flag byte.
	 */
	private int sceneBias;
	private boolean isPlay;

	ActionGotoFrame2() {
		super(ACTION_GOTO_FRAME2);
	}

	public ActionGotoFrame2(final int sceneBias, final boolean isPlay) {
		super(ACTION_GOTO_FRAME2);
		// flags byte, plus a UI16 scene bias when one is present
		this.length = sceneBias != 0 ? 3 : 1;
		this.sceneBias = sceneBias;
		this.isPlay = isPlay;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUB(6, 0);
		// The bias-present bit comes from the value itself; for sceneBias 5 it is 1, the UI16 5
		// follows, and length is 3.
		os.writeUB(1, this.sceneBias != 0 ? 1 : 0);
		os.writeUB(1, this.isPlay ? 1 : 0);
		if (this.sceneBias != 0) {
			os.writeUI16(this.sceneBias);
		}
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		is.readUB(6);
		// For a moment this holds the 0 or 1 bias-present bit, which the UI16 read below replaces
		// when the bit is set.
		this.sceneBias = (int) is.readUB(1);
		this.isPlay = (is.readUB(1) == 1);
		if (this.sceneBias != 0) {
			this.sceneBias = is.readUI16();
		}
	}

	@Override
	public String toString() {
		return super.toString() + ": <sceneBias>" + this.sceneBias + ", <play>" + this.isPlay;
	}
}
