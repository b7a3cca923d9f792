/*
 * Packs a send method and two boolean flags into a single byte. write sets the bits from high to
 * low as method, four zero bits, target-sprite and load-variables, and read takes them back in
 * that order.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionGetURL2 extends ActionRecord {
	/**
	 * Written in two bits, so it is expected to lie between 0 and 3.
	 */
	private int method;
	private boolean isTargetSprite;
	private boolean isLoadVariables;

	ActionGetURL2() {
		super(ACTION_GET_URL2);
	}

	public ActionGetURL2(final int sendMethod, final boolean isTargetSprite, final boolean isLoadVariables) {
		super(ACTION_GET_URL2);
		// Two method bits, four reserved bits and two flag bits add up to 8 bits, which is one
		// byte.
		this.length = 1;
		this.method = sendMethod;
		this.isTargetSprite = isTargetSprite;
		this.isLoadVariables = isLoadVariables;
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUB(2, this.method);
		// Four reserved bits are always written as zero.
		os.writeUB(4, 0);
		os.writeUB(1, this.isTargetSprite ? 1 : 0);
		os.writeUB(1, this.isLoadVariables ? 1 : 0);
		os.flushBits();
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		this.method = (int) is.readUB(2);
		// The four reserved bits are read and thrown away.
		is.readUB(4);
		this.isTargetSprite = (is.readUB(1) == 1);
		this.isLoadVariables = (is.readUB(1) == 1);
		// Called after the eight bits are read, the same way write calls flushBits.
		is.cleanBits();
	}

	@Override
	public String toString() {
		return super.toString() + ": <method>" + this.method + ", <targetSprite>" + this.isTargetSprite
			+ ", <loadVariables>" + this.isLoadVariables;
	}
}
