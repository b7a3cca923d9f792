/*
 * Extends the RGB color transform with an alpha term in each set. Each present set therefore holds
 * four signed values of the shared width instead of three. It keeps the parent's flags and color
 * fields, and overrides getSize, write and read so alpha is counted, written and read last in its
 * set.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

/**
 * Color transform with alpha
 */
public class CXFormWithAlpha extends CXForm {
	/**
	 * These defaults apply until the terms are set: alpha add is 0 and alpha multiply is 256. Each
	 * is written only when its set is flagged present.
	 */
	private int alphaAddTerm = 0;
	private int alphaMultiTerm = 256;

	public int getAlphaAddTerm() {
		return alphaAddTerm;
	}

	public int getAlphaMultiTerm() {
		return alphaMultiTerm;
	}

	/**
	 * This overloads the three-argument form rather than overriding it. Calling the inherited
	 * setAddTerms marks the set present but leaves alphaAddTerm at its current value.
	 */
	public void setAddTerms(int redAddTerm, int greenAddTerm, int blueAddTerm, int alphaAddTerm) {
		super.setAddTerms(redAddTerm, greenAddTerm, blueAddTerm);
		this.alphaAddTerm = alphaAddTerm;
	}

	/**
	 * As with setAddTerms, the inherited three-argument call leaves alphaMultiTerm unchanged,
	 * which is 256 by default.
	 */
	public void setMultiTerms(int redMultiTerm, int greenMultiTerm, int blueMultiTerm, int alphaMultiTerm) {
		super.setMultiTerms(redMultiTerm, greenMultiTerm, blueMultiTerm);
		this.alphaMultiTerm = alphaMultiTerm;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) {
		// Six header bits as in the parent, but each present set now adds four terms.
		int totalBits = 6;
		int numBits = 0;

		if (hasAddTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(alphaAddTerm));
		}

		if (hasMultiTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(alphaMultiTerm));
		}

		// Example: with both sets present and the widest term needing 9 bits, the total is 6 + 36
		// + 36 = 78 bits, which rounds up to 10 bytes.
		if (hasMultiTerm) {
			totalBits += numBits * 4;
		}

		if (hasAddTerm) {
			totalBits += numBits * 4;
		}

		return (int) Math.ceil(totalBits / 8.0);
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		os.flushBits();
		os.writeUB(1, hasAddTerm ? 1 : 0);
		os.writeUB(1, hasMultiTerm ? 1 : 0);

		// Alpha takes part in choosing the width, so a large alpha term widens every color term
		// too.
		int numBits = 0;

		if (hasAddTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueAddTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(alphaAddTerm));
		}

		if (hasMultiTerm) {
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(redMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(greenMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(blueMultiTerm));
			numBits = Math.max(numBits, SwfUtil.getSignedBitsLength(alphaMultiTerm));
		}

		os.writeUB(4, numBits);

		// Multiply terms come before add terms, with alpha last in each set; read expects exactly
		// this order.
		if (hasMultiTerm) {
			os.writeSB(numBits, redMultiTerm);
			os.writeSB(numBits, greenMultiTerm);
			os.writeSB(numBits, blueMultiTerm);
			os.writeSB(numBits, alphaMultiTerm);
		}

		if (hasAddTerm) {
			os.writeSB(numBits, redAddTerm);
			os.writeSB(numBits, greenAddTerm);
			os.writeSB(numBits, blueAddTerm);
			os.writeSB(numBits, alphaAddTerm);
		}

		os.flushBits();
	}

	public String toString() {
		return "{hasAddTerm: " + hasAddTerm + ", hasMultiTerm: " + hasMultiTerm + ", redAddTerm: " + redAddTerm
				+ ", greenAddTerm: " + greenAddTerm + ", blueAddTerm: " + blueAddTerm + ", alphaAddTerm: "
				+ alphaAddTerm + ", redMultiTerm: " + redMultiTerm + ", greenMultiTerm: " + greenMultiTerm
				+ ", blueMultiTerm: " + blueMultiTerm + ", alphaMultiTerm: " + alphaMultiTerm + "}";
	}

	/**
	 * Hides the inherited static read, which reads the form without alpha.
	 */
	public static CXFormWithAlpha read(SwfInputStream is) throws IOException {
		CXFormWithAlpha cf = new CXFormWithAlpha();
		is.cleanBits();
		cf.hasAddTerm = is.readUB(1) == 1;
		cf.hasMultiTerm = is.readUB(1) == 1;

		// One width covers all eight possible terms.
		int numBits = (int) is.readUB(4);

		if (cf.hasMultiTerm) {
			cf.redMultiTerm = (int) is.readSB(numBits);
			cf.greenMultiTerm = (int) is.readSB(numBits);
			cf.blueMultiTerm = (int) is.readSB(numBits);
			// A set that is absent from the input keeps its defaults: alphaMultiTerm stays 256 and
			// the color terms stay 0.
			cf.alphaMultiTerm = (int) is.readSB(numBits);
		}

		if (cf.hasAddTerm) {
			cf.redAddTerm = (int) is.readSB(numBits);
			cf.greenAddTerm = (int) is.readSB(numBits);
			cf.blueAddTerm = (int) is.readSB(numBits);
			cf.alphaAddTerm = (int) is.readSB(numBits);
		}

		// Skips the padding bits of the final byte so the next read starts byte-aligned.
		is.cleanBits();

		return cf;
	}
}
