/*
 * Feeds bytes into a CachedOutputStream with a threshold of 10, flushes it into a byte array and
 * checks that the result equals the input, once with disk use allowed and once without.
 */
package com.obvivio.swift.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class CachedOutputStreamTest {

	private static byte[] throughCache(boolean allowDisk, byte[] data) throws IOException {
		CachedOutputStream cache = new CachedOutputStream(10, allowDisk);
		cache.write(data, 0, 4);
		cache.write(data[4]);
		cache.write(data, 5, data.length - 5);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		cache.flushCache(out);
		cache.close();
		return out.toByteArray();
	}

	@Test
	void givesBackEveryByteInOrderBeforeAndPastTheThreshold() throws IOException {
		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) {
			// Multiplying by 7 makes neighbouring bytes differ, so a dropped, repeated or swapped
			// byte would not compare equal.
			data[i] = (byte) (i * 7);
		}
		assertArrayEquals(data, throughCache(true, data));
		assertArrayEquals(data, throughCache(false, data));
		byte[] small = { 1, 2, 3, 4, 5, 6 };
		assertArrayEquals(small, throughCache(true, small));
	}
}
