/*
 * Checks SwfUtil's bit-width and byte-size helpers against SwfOutputStream and SwfInputStream.
 * Signed and fixed-point widths are used to write a set of values, which must then read back
 * unchanged. Unsigned widths are compared with known counts, and string and encoded U32 sizes must
 * equal the bytes actually written.
 */
package com.obvivio.swift.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The sizes must match what SwfOutputStream writes, or length fields and bit widths go wrong.
 */
class SwfUtilTest {

	@Test
	void signedAndFixedWidthsHoldTheirValues() throws IOException {
		// Signed widths include the sign bit. 5 is 101 plus a sign bit, so 4 bits; -3 fits in 3;
		// 100 needs 7 value bits plus sign, 8; -1 needs 2; and 0 needs none.
		assertEquals(0, SwfUtil.getSignedBitsLength(0));
		assertEquals(4, SwfUtil.getSignedBitsLength(5));
		assertEquals(3, SwfUtil.getSignedBitsLength(-3));
		assertEquals(8, SwfUtil.getSignedBitsLength(100));
		assertEquals(2, SwfUtil.getSignedBitsLength(-1));
		// 1.0 in 16.16 fixed point is 0x10000, which takes 17 bits, plus a sign bit gives 18.
		assertEquals(18, SwfUtil.getFixedPointBitsLength(1.0));
		// The values sit on width boundaries such as 63 and 64 or -64 and -65, where one more bit
		// becomes necessary. Dividing each by 4 gives fractional fixed-point inputs.
		long[] values = { 1, -1, 2, -2, 63, 64, -64, -65, 32767, -32768, 1 << 14 };
		for (long v : values) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			SwfOutputStream os = new SwfOutputStream(8, bytes);
			os.writeSB(SwfUtil.getSignedBitsLength(v), v);
			os.writeFB(SwfUtil.getFixedPointBitsLength(v / 4.0), v / 4.0);
			// Flushing before the read makes all buffered bits reach the byte array.
			os.flush();
			SwfInputStream is = new SwfInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			assertEquals(v, is.readSB(SwfUtil.getSignedBitsLength(v)));
			assertEquals(v / 4.0, is.readFB(SwfUtil.getFixedPointBitsLength(v / 4.0)));
		}
	}

	@Test
	void unsignedWidthsCountTheBitsOfTheValue() {
		// Unsigned widths have no sign bit: 3 is 11, two bits, and 4 is 100, three bits.
		assertEquals(0, SwfUtil.getUnsignedBitsLength(0));
		assertEquals(1, SwfUtil.getUnsignedBitsLength(1));
		assertEquals(2, SwfUtil.getUnsignedBitsLength(3));
		assertEquals(3, SwfUtil.getUnsignedBitsLength(4));
	}

	@Test
	void stringAndEncodedSizesAreTheBytesWritten() throws IOException {
		// Includes null, the empty string and non-ASCII characters, whose byte count can differ
		// from their character count.
		String[] strings = { null, "", "abc", "\u00e9t\u00e9 \u4e2d" };
		for (String s : strings) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new SwfOutputStream(8, bytes).writeSTRING(s);
			assertEquals(bytes.size(), SwfUtil.sizeOfString(s), String.valueOf(s));
		}
		// Each pair straddles a point where the encoded U32 grows by one byte, since each byte
		// carries 7 bits: 127 and 128, 16383 and 16384, and so on up to 0xFFFFFFFF.
		long[] values = { 0, 127, 128, 16383, 16384, 2097151, 2097152, 268435455, 268435456, 0xFFFFFFFFL };
		for (long v : values) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new SwfOutputStream(8, bytes).writeEncodedU32(v);
			assertEquals(bytes.size(), SwfUtil.sizeOfEncodedU32(v), String.valueOf(v));
		}
	}
}
