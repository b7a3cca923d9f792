/*
 * Holds an RGB color transform with optional multiply and add term sets, and packs it into a bit
 * field. The field has two presence bits, a 4-bit width, then each present term as a signed value
 * of that shared width. getSize and write both take the width from the widest present term, and
 * read reverses write field for field. All three must keep the same order: multiply terms before
 * add terms, and red, green, blue within each set.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

/**
 * Color transform (without alpha)
 */
public class CXForm implements SwfWritable {
	/**
	 * These are presence flags. A term set that is not flagged is neither written nor counted,
	 * whatever values its fields hold.
	 */
	protected boolean hasAddTerm;
	protected boolean hasMultiTerm;
	protected int redAddTerm;
	protected int greenAddTerm;
	protected int blueAddTerm;
	protected int redMultiTerm;
	protected int greenMultiTerm;
	protected int blueMultiTerm;

	public boolean isAddTermDefined() {
		return hasAddTerm;
	}

	public boolean isMultiTermDefined() {
		return hasMultiTerm;
	}

	public int getRedAddTerm() {
		return redAddTerm;
	}

	public int getGreenAddTerm() {
		return greenAddTerm;
	}

	public int getBlueAddTerm() {
		return blueAddTerm;
	}

	public int getRedMultiTerm() {
		return redMultiTerm;
	}

	public int getGreenMultiTerm() {
		return greenMultiTerm;
	}

	public int getBlueMultiTerm() {
		return blueMultiTerm;
	}

	/**
	 * Marks the add set present. Every term must fit the shared signed width, which the 4-bit
	 * field caps at 15 bits.
	 */
	public void setAddTerms(int redAddTerm, int greenAddTerm, int blueAddTerm) {
		hasAddTerm = true;
		this.redAddTerm = redAddTerm;
		this.greenAddTerm = greenAddTerm;
		this.blueAddTerm = blueAddTerm;
	}

	public void setMultiTerms(int redMultiTerm, int greenMultiTerm, int blueMultiTerm) {
		hasMultiTerm = true;
		this.redMultiTerm = redMultiTerm;
		this.greenMultiTerm = greenMultiTerm;
		this.blueMultiTerm = blueMultiTerm;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) {
		// Six header bits: the two presence flags and the 4-bit width.
		int totalBits = 6;
		int numBits = 0;

		if (hasAddTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueAddTerm));
		}

		if (hasMultiTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueMultiTerm));
		}

		// Example: with both sets present and the widest term needing 9 bits, totalBits = 6 + 27 +
		// 27 = 60, which rounds up to 8 bytes.
		if (hasMultiTerm) {
			totalBits += numBits * 3;
		}

		if (hasAddTerm) {
			totalBits += numBits * 3;
		}

		// Rounds up because write flushes the partial final byte.
		return (int) Math.ceil(totalBits / 8.0);
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		// Flushing before and after keeps the record byte-aligned, which lets getSize count whole
		// bytes.
		os.flushBits();
		os.writeUB(1, hasAddTerm ? 1 : 0);
		os.writeUB(1, hasMultiTerm ? 1 : 0);

		int numBits = 0;

		if (hasAddTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueAddTerm));
		}

		if (hasMultiTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueMultiTerm));
		}

		// Only four bits hold the width, so a width above 15 does not fit.
		os.writeUB(4, numBits);

		if (hasMultiTerm) {
			os.writeSB(numBits, redMultiTerm);
			os.writeSB(numBits, greenMultiTerm);
			os.writeSB(numBits, blueMultiTerm);
		}

		if (hasAddTerm) {
			os.writeSB(numBits, redAddTerm);
			os.writeSB(numBits, greenAddTerm);
			os.writeSB(numBits, blueAddTerm);
		}

		os.flushBits();
	}

	public String toString() {
		return "{hasAddTerm: " + hasAddTerm + ", hasMultiTerm: " + hasMultiTerm + ", redAddTerm: " + redAddTerm
				+ ", greenAddTerm: " + greenAddTerm + ", blueAddTerm: " + blueAddTerm + ", redMultiTerm: "
				+ redMultiTerm + ", greenMultiTerm: " + greenMultiTerm + ", blueMultiTerm: " + blueMultiTerm + "}";
	}

	public static CXForm read(SwfInputStream is) throws IOException {
		CXForm cf = new CXForm();
		// Discards leftover bits so the flags are read from a fresh byte, mirroring the flush in
		// write.
		is.cleanBits();
		cf.hasAddTerm = is.readUB(1) == 1;
		cf.hasMultiTerm = is.readUB(1) == 1;

		// The terms of an absent set are left at 0.
		int numBits = (int) is.readUB(4);

		if (cf.hasMultiTerm) {
			cf.redMultiTerm = (int) is.readSB(numBits);
			cf.greenMultiTerm = (int) is.readSB(numBits);
			cf.blueMultiTerm = (int) is.readSB(numBits);
		}

		if (cf.hasAddTerm) {
			cf.redAddTerm = (int) is.readSB(numBits);
			cf.greenAddTerm = (int) is.readSB(numBits);
			cf.blueAddTerm = (int) is.readSB(numBits);
		}

		is.cleanBits();

		return cf;
	}
}
