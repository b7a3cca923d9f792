package com.obvivio.swift.util;

import java.io.UnsupportedEncodingException;

/**
 * Sizes of SWF fields: bit widths of signed, unsigned and fixed point values, and byte sizes of
 * strings and encoded U32 values, as SwfOutputStream writes them.
 */
public class SwfUtil {

	private SwfUtil() {
	}

	/**
	 * Bits that a signed (two's complement) field needs to hold the value: 0 needs none, every
	 * other value at least 2. 5 needs 4, -3 needs 3.
	 */
	public static int getSignedBitsLength(long value) {
		if (value == 0) {
			return 0;
		}
		// ~value maps negatives onto 0 and up: -3 becomes 2, which needs 2 bits; one sign bit
		// makes 3.
		long magnitude = (value < 0) ? ~value : value;
		// -1 alone would come to 1 bit; the floor raises it to 2.
		return Math.max(2, 65 - Long.numberOfLeadingZeros(magnitude));
	}

	/**
	 * Bits that an unsigned field needs to hold the value: 0 needs none, 1 one, 3 two, 4 three.
	 */
	public static int getUnsignedBitsLength(long value) {
		// A negative value counts as 64 bits.
		return 64 - Long.numberOfLeadingZeros(value);
	}

	/**
	 * Bits that a 16.16 fixed point field needs to hold the value, as writeFB scales it.
	 */
	public static int getFixedPointBitsLength(double value) {
		// The cast truncates toward zero. -1.5 scales to -98304 and needs 18 bits.
		return getSignedBitsLength((long) (value * 65536L));
	}

	/**
	 * Bytes of a string as writeSTRING writes it: its UTF-8 bytes and the terminating zero; null
	 * takes the zero alone.
	 */
	public static int sizeOfString(String s) throws UnsupportedEncodingException {
		return (s == null ? 0 : s.getBytes("UTF-8").length) + 1;
	}

	/**
	 * Bytes of a value as writeEncodedU32 writes it, seven bits a byte: 127 takes one, 128 two,
	 * and five at most.
	 */
	public static int sizeOfEncodedU32(long value) {
		int size = 1;
		// Seven bits a byte: 300 takes 2, since 300 >>> 7 is 2 and 300 >>> 14 is 0. A negative
		// value counts as unsigned and takes 5.
		while (size < 5 && (value >>> (7 * size)) != 0) {
			size++;
		}
		return size;
	}
}
