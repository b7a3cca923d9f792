/*
 * Stores clip event flags as the bits of one int, indexed by event number. write emits them one
 * bit at a time from bit 0 upward: 16 bits before version 6 and 32 bits from version 6 on. read
 * sets the same bits back in the same order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Clip action event flags
 */
public class ClipEventFlags implements SwfWritable, SwfConstants {
	private int flag;

	/**
	 * value is a bit index from 0 to 31. Java masks shift counts, so a value of 32 would test bit
	 * 0.
	 */
	public boolean isSet(int value) {
		return (flag & (1 << value)) != 0;
	}

	public void set(int value) {
		flag |= (1 << value);
	}

	public void unset(int value) {
		flag &= ~(1 << value);
	}

	public void cleanAll() {
		flag = 0;
	}

	/**
	 * Merge other ClipEventFlags into this object
	 */
	public void merge(ClipEventFlags otherFlag) {
		flag |= otherFlag.flag;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) {
		return version >= SWF_VERSION_6 ? 4 : 2;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		os.flushBits();
		int bit = 1;

		// For versions below 6, bits 16 to 31 are not written, so those flags are lost.
		for (int i = 0; i < 16; ++i) {
			os.writeUB(1, (bit & flag) == 0 ? 0 : 1);
			bit <<= 1;
		}

		if (os.getVersion() >= SWF_VERSION_6) {
			for (int i = 16; i < 32; ++i) {
				os.writeUB(1, (bit & flag) == 0 ? 0 : 1);
				bit <<= 1;
			}
		}

		os.flushBits();
	}

	public static ClipEventFlags read(SwfInputStream is) throws IOException {
		ClipEventFlags flags = new ClipEventFlags();
		is.cleanBits();

		for (int i = 0; i < 16; ++i) {
			if (is.readUB(1) == 1) {
				flags.set(i);
			}
		}

		if (is.getVersion() >= SWF_VERSION_6) {
			for (int i = 16; i < 32; ++i) {
				if (is.readUB(1) == 1) {
					flags.set(i);
				}
			}
		}

		is.cleanBits();

		return flags;
	}
}
