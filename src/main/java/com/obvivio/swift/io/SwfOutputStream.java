/*
 * Writes SWF primitives in the same forms SwfInputStream reads: little-endian integers,
 * fixed-point and floating-point values, null-terminated UTF-8 strings, variable-length integers
 * and bit fields packed most significant bit first. Bit writes collect in bitsBuffer and go out
 * once eight bits are filled. Every byte-level write calls flushBits first, so a partial byte is
 * padded with zero bits. enableCompression routes all later bytes through a buffered deflater at
 * best compression until disableCompression finishes it.
 */
package com.obvivio.swift.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class SwfOutputStream extends OutputStream {
	private OutputStream underlyingStream;
	private OutputStream uncompressedStream;
	private DeflaterOutputStream deflaterStream;

	private int version;
	/**
	 * Counts bytes handed to underlyingStream, so while compression is on it measures data before
	 * deflation, not what reaches the original stream.
	 */
	private long count;
	/**
	 * bitsPos is the number of free bit slots left in bitsBuffer; 0 means no partial byte is
	 * pending.
	 */
	private int bitsBuffer;
	private int bitsPos;

	public SwfOutputStream(int version, OutputStream underlyingStream) {
		this.version = version;
		this.underlyingStream = underlyingStream;
	}

	public void enableCompression() {
		if (uncompressedStream == null) {
			uncompressedStream = underlyingStream;
			// The deflater is kept in its own field because disableCompression must call finish on
			// it, which the buffering wrapper does not offer.
			deflaterStream = new DeflaterOutputStream(uncompressedStream, new Deflater(Deflater.BEST_COMPRESSION));
			underlyingStream = new BufferedOutputStream(deflaterStream);
		}
	}

	public void disableCompression() throws IOException {
		if (uncompressedStream != null) {
			// Flushing first pushes pending bits and buffered bytes into the deflater, and finishing
			// it writes out the rest of the compressed section before writes go straight to the
			// stream below.
			this.flush();
			deflaterStream.finish();
			underlyingStream = uncompressedStream;
			uncompressedStream = null;
		}
	}

	public int getVersion() {
		return version;
	}

	public void write(int b) throws IOException {
		flushBits();

		underlyingStream.write(b);
		++count;
	}

	public void write(byte[] b, int off, int len) throws IOException {
		flushBits();

		underlyingStream.write(b, off, len);
		count += len;
	}

	public void write(byte[] b) throws IOException {
		flushBits();

		underlyingStream.write(b);
		count += b.length;
	}

	public void flush() throws IOException {
		flushBits();
		underlyingStream.flush();
	}

	public void close() throws IOException {
		this.flush();

		underlyingStream.close();
	}

	public void write(SwfWritable writable) throws IOException {
		// A null record writes nothing.
		if (writable != null) {
			writable.write(this);
		}
	}

	public void writeSTRING(String v) throws IOException {
		// Null writes only the terminator, which readSTRING reads back as null; an empty string
		// writes the same single zero byte.
		if (v != null) {
			this.write(v.getBytes("UTF-8"));
		}
		this.write(0);
	}

	public void writeUI8(int v) throws IOException {
		this.write(v & 0xFF);
	}

	public void writeUI16(int v) throws IOException {
		this.write(v & 0xFF);
		// The low byte goes first: 0x1234 is written as 0x34, 0x12.
		this.write((v >>> 8) & 0xFF);
	}

	public void writeUI32(long v) throws IOException {
		this.writeUI16((int) v & 0xFFFF);
		this.writeUI16((int) (v >>> 16) & 0xFFFF);
	}

	public void writeSI8(int v) throws IOException {
		this.write(v);
	}

	public void writeSI16(int v) throws IOException {
		this.write(v & 0xFF);
		// OutputStream.write(int) keeps only the low 8 bits, so the shifted high byte needs no
		// mask.
		this.write(v >> 8);
	}

	public void writeSI32(int v) throws IOException {
		this.writeUI16(v & 0xFFFF);
		this.writeSI16(v >> 16);
	}

	private boolean hasBit(int bitNum, long v) {
		return (v & (1L << (bitNum - 1))) != 0;
	}

	private int setBit(int bitNum, int v) {
		return v | (1 << (bitNum - 1));
	}

	/**
	 * Bits of v are taken from bit numBits downward and placed into the free slots of bitsBuffer
	 * from the top. writeUB(3, 5) followed by writeUB(5, 0) fills 101 and then 00000, and the byte
	 * 0xA0 is written when the last slot is used.
	 */
	public void writeUB(int numBits, long v) throws IOException {
		if (numBits == 0) {
			return;
		}

		if (bitsPos == 0) {
			bitsPos = 8;
		}
		int bitNum = numBits;
		while (bitNum > 0) {
			while (bitsPos > 0 && bitNum > 0) {
				if (hasBit(bitNum, v)) {
					bitsBuffer = setBit(bitsPos, bitsBuffer);
				}
				--bitNum;
				--bitsPos;
			}
			// A full byte goes out through this.write while bitsPos is already 0, so its flushBits
			// call has nothing to emit. bitsPos stays 0 after the final bit, so the next field
			// starts a new byte.
			if (bitsPos == 0) {
				this.write(bitsBuffer);
				bitsBuffer = 0;
				if (bitNum > 0) {
					bitsPos = 8;
				}
			}
		}
	}

	public void writeSB(int numBits, long v) throws IOException {
		// Only the low numBits of val are written, so the mask plus the forced sign bit give a
		// two's complement pattern. writeSB(4, -2) writes 1110, which readSB reads back as -2.
		long val = v & 0x7FFFFFFFL;
		if (v < 0) {
			val |= (1L << (numBits - 1));
		}
		this.writeUB(numBits, val);
	}

	public void writeFB(int numBits, double v) throws IOException {
		// The scaled value is truncated toward zero: 1.5 becomes 98304.
		this.writeSB(numBits, (long) (v * 65536L));
	}

	public void writeFIXED8(double v) throws IOException {
		// The value is scaled by 256 and truncated: 1.5 becomes 384.
		this.writeSI16((short) (v * 256));
	}

	public void writeFIXED(double v) throws IOException {
		this.writeSI32((int) (v * 65536));
	}

	public void writeFLOAT(float value) throws IOException {
		this.writeSI32(Float.floatToIntBits(value));
	}

	public void writeFLOAT16(float value) throws IOException {
		// The exponent is rebiased from 127 to 15 and only the top 10 of the 23 mantissa bits are
		// kept: 1.0f, with exponent 127, becomes 0x3C00. An exponent below the range clears both
		// fields, giving a signed zero; one above 31 gives exponent 31 with an empty mantissa.
		int bits32 = Float.floatToIntBits(value);
		int sign = Math.abs((bits32 & 0x80000000) >> 31);
		int exponent32 = (bits32 & 0x7F800000) >> 23;
		int mantissa32 = bits32 & 0x7FFFFF;

		int exponent16 = 0;
		if (exponent32 != 0) {
			if (exponent32 == 255) {
				exponent16 = 31;
			}
			else {
				exponent16 = exponent32 - 127 + 15;
			}
		}

		int mantissa16 = 0;
		if (exponent16 < 0) {
			exponent16 = 0;
		}
		else if (exponent16 > 31) {
			exponent16 = 31;
		}
		else {
			mantissa16 = (mantissa32 >> 13);
		}

		int bits16 = sign << 15;
		bits16 |= (exponent16 << 10);
		bits16 |= mantissa16;
		this.writeUI16(bits16);
	}

	public void writeDOUBLE(double value) throws IOException {
		long longBits = Double.doubleToLongBits(value);
		byte[] buffer = new byte[8];
		// This is the word order readDOUBLE expects: the high 32 bits first, then the low 32, each
		// little-endian.
		buffer[0] = (byte) (longBits >> 32);
		buffer[1] = (byte) (longBits >> 40);
		buffer[2] = (byte) (longBits >> 48);
		buffer[3] = (byte) (longBits >> 56);
		buffer[4] = (byte) (longBits);
		buffer[5] = (byte) (longBits >> 8);
		buffer[6] = (byte) (longBits >> 16);
		buffer[7] = (byte) (longBits >> 24);
		write(buffer);
	}

	public void writeEncodedU32(long value) throws IOException {
		// Emits seven bits per byte, low group first, with 0x80 set on every byte but the last.
		// Each threshold (128, 16384 and so on) is where one more byte is needed, so 300 becomes
		// 0xAC 0x02.
		if (value < 128) {
			this.writeUI8((int) (value & 0x7F));
		}
		else {
			this.writeUI8((int) (0x80 | (value & 0x7F)));
			if (value < 16384) {
				this.writeUI8((int) (value >> 7) & 0x7F);
			}
			else {
				this.writeUI8((int) (0x80 | ((value >> 7) & 0x7F)));
				if (value < 2097152) {
					this.writeUI8((int) (value >> 14) & 0x7F);
				}
				else {
					this.writeUI8((int) (0x80 | ((value >> 14) & 0x7F)));
					if (value < 268435456) {
						this.writeUI8((int) (value >> 21) & 0x7F);
					}
					else {
						this.writeUI8((int) (0x80 | ((value >> 21) & 0x7F)));
						this.writeUI8((int) (value >> 28 & 0x7F));
					}
				}
			}
		}

	}

	public void flushBits() throws IOException {
		if (bitsPos == 0) {
			return;
		}
		// This writes straight to underlyingStream instead of going through write, which calls
		// flushBits and would recurse. The unfilled low bits of the byte are already 0.
		underlyingStream.write(bitsBuffer);
		++count;
		bitsBuffer = 0;
		bitsPos = 0;
	}

	public long getWrittenBytesCount() {
		return this.count;
	}
}
