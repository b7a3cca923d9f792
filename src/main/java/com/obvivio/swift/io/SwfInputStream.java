/*
 * Reads SWF primitives from a byte stream: little-endian integers, fixed-point and floating-point
 * numbers, null-terminated UTF-8 strings, variable-length integers, and bit fields packed most
 * significant bit first. Bit reads keep a partly used byte in bitsBuffer and bitsPos. Every
 * byte-level read calls cleanBits first, so the rest of that byte is dropped and byte data starts
 * on a byte boundary. enableCompression swaps the source for an inflating stream over the
 * original, so all later reads return decompressed bytes.
 */
package com.obvivio.swift.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class SwfInputStream extends InputStream {
	private InputStream underlyingStream;
	private InputStream compressedStream;

	/**
	 * Only stored and returned for callers; no read in this class depends on it.
	 */
	private int version;
	/**
	 * bitsPos counts the bits of bitsBuffer not yet read, from 8 down to 0; at 0 the next bit read
	 * fetches a new byte.
	 */
	private int bitsBuffer;
	private int bitsPos;

	public SwfInputStream(InputStream underlyingStream) {
		this.underlyingStream = underlyingStream;
	}

	public void enableCompression() {
		if (compressedStream == null) {
			compressedStream = underlyingStream;
			underlyingStream = new BufferedInputStream(new InflaterInputStream(compressedStream, new Inflater()));
		}
	}

	public void disableCompression() throws IOException {
		if (compressedStream != null) {
			underlyingStream = compressedStream;
			compressedStream = null;
		}
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public byte[] read(int len) throws IOException {
		// Bytes that the underlying read does not fill stay 0, because its count is not checked.
		byte[] bts = new byte[len];
		this.read(bts);
		return bts;
	}

	public int read() throws IOException {
		cleanBits();

		return underlyingStream.read();
	}

	public int read(byte[] b) throws IOException {
		cleanBits();

		return underlyingStream.read(b);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		cleanBits();

		return underlyingStream.read(b, off, len);
	}

	public void close() throws IOException {
		cleanBits();

		underlyingStream.close();
	}

	public String readSTRING() throws IOException {
		// An immediate terminator yields null rather than an empty string, which matches
		// writeSTRING writing only the terminator for null.
		int s = read();
		if (s == 0) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while (s != 0) {
			// A stream that ends before the terminator has no string to give.
			if (s < 0) {
				throw new EOFException();
			}
			baos.write(s);
			s = read();
		}
		return new String(baos.toByteArray(), "UTF-8");
	}

	public int readUI8() throws IOException {
		return read();
	}

	/**
	 * The low byte comes first: bytes 0x34, 0x12 give 0x1234.
	 */
	public int readUI16() throws IOException {
		int low = read();
		int high = read();
		return (high << 8) | low;
	}

	public long readUI32() throws IOException {
		int low = readUI16();
		int high = readUI16();
		return ((long) high << 16) | low;
	}

	public int readSI8() throws IOException {
		// Casting to byte sign-extends, so 0xFF reads as -1.
		return (byte) read();
	}

	public int readSI16() throws IOException {
		int low = read();
		int high = read();
		return (short) ((high << 8) | low);
	}

	public int readSI32() throws IOException {
		int low = readUI16();
		int high = readUI16();
		return (high << 16) | low;
	}

	/**
	 * bitNum counts from 1 at the least significant bit, so hasBit(8, b) tests the top bit of a
	 * byte.
	 */
	private boolean hasBit(int bitNum, int v) {
		return (v & (1L << (bitNum - 1))) != 0;
	}

	private long setBit(int bitNum, long v) {
		return v | (1L << (bitNum - 1));
	}

	/**
	 * Bits are taken from the top of each byte and placed into v from bit numBits downward. With
	 * 0xB0 (1011 0000) pending, readUB(3) gives 5 and leaves 5 bits for the next call.
	 */
	public long readUB(int numBits) throws IOException {
		if (numBits == 0) {
			return 0;
		}
		long v = 0;
		int bitNum = numBits;
		while (bitNum > 0) {
			if (bitsPos == 0) {
				bitsBuffer = read();
				bitsPos = 8;
			}
			while (bitsPos > 0 && bitNum > 0) {
				if (hasBit(bitsPos, bitsBuffer)) {
					v = setBit(bitNum, v);
				}
				--bitNum;
				--bitsPos;
			}
		}
		return v;
	}

	public long readSB(int numBits) throws IOException {
		// A field of 0 bits is read as 0, and nothing is consumed.
		if (numBits == 0) {
			return 0;
		}
		long v = readUB(numBits);
		// readUB(4) returning 14 (1110) has bit 4 set, so every higher bit is filled and the
		// result is -2.
		if ((v & (1L << (numBits - 1))) != 0) {
			// negative
			v |= (0xFFFFFFFFFFFFFFFFL << numBits);
		}
		return v;
	}

	public double readFB(int numBits) throws IOException {
		long v = readSB(numBits);
		// The value is 16.16 fixed point: 98304 gives 1.5.
		return v / 65536.0;
	}

	public double readFIXED8() throws IOException {
		int v = readSI16();
		// The value is 8.8 fixed point: 384 (0x0180) gives 1.5.
		return v / 256.0;
	}

	public double readFIXED() throws IOException {
		long v = readSI32();
		return v / 65536.0;
	}

	public float readFLOAT() throws IOException {
		int v = readSI32();
		return Float.intBitsToFloat(v);
	}

	public float readFLOAT16() throws IOException {
		// The exponent is rebiased from 15 to 127 and the mantissa widened by 13 bits. 0x3C00 has
		// exponent 15 and mantissa 0, which becomes exponent 127, that is 1.0f; exponent 31 maps
		// to 255, and 0 stays 0.
		int bits16 = readUI16();
		int sign = (bits16 & 0x8000) >> 15;
		int exponent16 = (bits16 & 0x7C00) >> 10;
		int mantissa16 = bits16 & 0x03FF;

		int exponent32 = 0;
		if (exponent16 != 0) {
			if (exponent16 == 31) {
				exponent32 = 255;
			}
			else {
				exponent32 = exponent16 - 15 + 127;
			}
		}

		int mantissa32 = (mantissa16 << 13);

		int bits32 = sign << 31;
		bits32 |= (exponent32 << 23);
		bits32 |= mantissa32;
		return Float.intBitsToFloat(bits32);
	}

	public double readDOUBLE() throws IOException {
		byte[] buffer = new byte[8];
		this.read(buffer);

		// high word first, then low word, each little-endian
		long longBits = ((buffer[0] & 0xFFL) << 32 | (buffer[1] & 0xFFL) << 40 | (buffer[2] & 0xFFL) << 48 | (buffer[3] & 0xFFL) << 56 | (buffer[4] & 0xFFL))
				| (buffer[5] & 0xFFL) << 8 | (buffer[6] & 0xFFL) << 16 | (buffer[7] & 0xFFL) << 24;
		return Double.longBitsToDouble(longBits);
	}

	/**
	 * Each byte carries seven bits, lowest group first, and a set top bit means another byte
	 * follows, up to five bytes. 0xAC 0x02 gives 44 + (2 << 7) = 300.
	 */
	public long readEncodedU32() throws IOException {
		long v = 0L;
		int bt = readUI8();
		v |= (bt & 0x7F);
		if (!hasBit(8, bt)) {
			return v;
		}
		bt = readUI8();
		v |= ((bt & 0x7F) << 7);
		if (!hasBit(8, bt)) {
			return v;
		}
		bt = readUI8();
		v |= ((bt & 0x7F) << 14);
		if (!hasBit(8, bt)) {
			return v;
		}
		bt = readUI8();
		v |= ((bt & 0x7F) << 21);
		if (!hasBit(8, bt)) {
			return v;
		}
		bt = readUI8();
		v |= ((long) (bt & 0x7F) << 28);
		return v;
	}

	/**
	 * Drops any unread bits of the current byte. Byte reads call it first, and callers can call it
	 * before a bit field that must start on a new byte.
	 */
	public void cleanBits() {
		bitsPos = 0;
		bitsBuffer = 0;
	}
}
