/*
 * Try action: a one-byte flag set, three 16-bit body lengths, and either a catch register index or
 * a catch variable name, followed by the raw try, catch and finally bytes. The constructor derives
 * the flags from which bodies are non-null and stores only the header size in length. getSize adds
 * the body lengths on top of that. write and read must keep the same field order, because read
 * trusts the three lengths to split the bytes that follow the header.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionTry extends ActionRecord {
	private boolean isCatchInRegister;
	private boolean hasFinallyBlock;
	private boolean hasCatchBlock;
	private String catchName;
	private int catchInRegisterIndex;
	private byte[] tryCode;
	private byte[] catchCode;
	private byte[] finallyCode;

	ActionTry() {
		super(ACTION_TRY);
	}

	public ActionTry(boolean isCatchInRegister, String catchName, int catchInRegisterIndex, byte[] tryCode, byte[] catchCode, byte[] finallyCode) throws UnsupportedEncodingException {
		super(ACTION_TRY);

		this.isCatchInRegister = isCatchInRegister;
		// Each presence flag is taken from the body argument, so passing null for catch or finally
		// clears the matching bit and writes a zero length.
		this.hasFinallyBlock = finallyCode != null;
		this.hasCatchBlock = catchCode != null;
		this.catchName = catchName;
		this.catchInRegisterIndex = catchInRegisterIndex;
		this.tryCode = tryCode;
		this.catchCode = catchCode;
		this.finallyCode = finallyCode;

		// Three UI16 lengths (6 bytes) plus one byte holding the five reserved bits and three flag
		// bits.
		int size = 3 * 2 + 1;
		if (isCatchInRegister) {
			// One UI8 register index; in this branch catchName is kept but never counted or
			// written.
			++size;
		} else {
			size += SwfUtil.sizeOfString(catchName);
		}
		// The bodies follow the header but the player does not count them in its length; getSize
		// adds them. Example: register catch gives 7 + 1 = 8.
		this.length = size;
	}

	/**
	 * Header plus the try, catch and finally bodies written after it; tryCode must not be null.
	 */
	public int getSize(int version) throws IOException {
		return super.getSize(version) + tryCode.length + (catchCode != null ? catchCode.length : 0)
				+ (finallyCode != null ? finallyCode.length : 0);
	}

	public void write(SwfOutputStream os) throws IOException {
		super.write(os);

		// Five reserved zero bits come first, then the register, finally and catch flags in that
		// order; flushBits pads the 8 bits out to exactly one byte.
		os.writeUB(5, 0L);
		os.writeUB(1, isCatchInRegister ? 1L : 0L);
		os.writeUB(1, hasFinallyBlock ? 1L : 0L);
		os.writeUB(1, hasCatchBlock ? 1L : 0L);
		os.flushBits();

		// tryCode must not be null here, while a null catch or finally body is written as length 0
		// and then skipped below.
		os.writeUI16(tryCode.length);
		os.writeUI16(catchCode != null ? catchCode.length : 0);
		os.writeUI16(finallyCode != null ? finallyCode.length : 0);

		if (isCatchInRegister) {
			os.writeUI8(catchInRegisterIndex);
		} else {
			os.writeSTRING(catchName);
		}

		os.write(tryCode);
		if (catchCode != null) {
			os.write(catchCode);
		}
		if (finallyCode != null) {
			os.write(finallyCode);
		}
	}

	/**
	 * Mirrors write: the flag byte, three lengths, then the register index or name depending on
	 * the register flag.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		is.readUB(5); // reserved
		isCatchInRegister = (is.readUB(1) == 1);
		hasFinallyBlock = (is.readUB(1) == 1);
		hasCatchBlock = (is.readUB(1) == 1);
		// Drops any leftover bit position so the following UI16 reads start on a byte boundary.
		is.cleanBits();

		int tryLen = is.readUI16();
		int catchLen = is.readUI16();
		int finalLen = is.readUI16();

		if (isCatchInRegister) {
			catchInRegisterIndex = is.readUI8();
		} else {
			catchName = is.readSTRING();
		}

		// Bodies are sliced by the stored lengths regardless of the presence flags, so a body with
		// length 0 is read even if its flag is clear.
		tryCode = is.read(tryLen);
		catchCode = is.read(catchLen);
		finallyCode = is.read(finalLen);
	}

	public String toString() {
		return super.toString();
	}
}
