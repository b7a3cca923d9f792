/*
 * Models one button character placement and converts it to and from its byte layout: a flag byte,
 * the character id and depth, a matrix, then an optional color transform, filter list and blend
 * mode. The has-flags and whether each optional field is null decide which bytes write emits and
 * which bytes getSize counts, so the two must change together. read rebuilds an instance from the
 * same layout. The one difference is that the caller passes in whether a color transform follows,
 * because the flag byte does not store it.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class ButtonRecord implements SwfWritable {
	/**
	 * Only setBlendMode sets this, and it never clears it. While it is true, the one-byte blend
	 * mode is added to the output.
	 */
	private boolean hasBlendMode;
	private boolean hasStateHitTest;
	private boolean hasStateDown;
	private boolean hasStateOver;
	private boolean hasStateUp;
	private int characterId;
	private int placeDepth;
	private int blendMode;
	private Matrix placeMatrix;
	private FilterList filterList;
	private CXFormWithAlpha colorTransform;

	public ButtonRecord(int characterId, int placeDepth, Matrix placeMatrix) {
		this.characterId = characterId;
		this.placeDepth = placeDepth;
		this.placeMatrix = placeMatrix;
	}

	public void setColorTransform(CXFormWithAlpha cxform) {
		colorTransform = cxform;
	}

	public void setFilterList(FilterList filterList) {
		this.filterList = filterList;
	}

	public void setBlendMode(int value) {
		hasBlendMode = true;
		blendMode = value;
	}

	public void setStateHitTest(boolean value) {
		hasStateHitTest = value;
	}

	public void setStateDown(boolean value) {
		hasStateDown = value;
	}

	public void setStateOver(boolean value) {
		hasStateOver = value;
	}

	public void setStateUp(boolean value) {
		hasStateUp = value;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) throws IOException {
		// Starts at 5: one flag byte plus two bytes each for the character id and the depth,
		// matching write.
		int totalSize = 5;

		totalSize += placeMatrix.getSize(version);

		if (colorTransform != null) {
			totalSize += colorTransform.getSize(version);
		}

		if (filterList != null) {
			totalSize += filterList.getSize(version);
		}

		if (hasBlendMode) {
			totalSize++;
		}

		return totalSize;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		// The two high bits are reserved and written as zero. The six flags follow from high bit
		// to low bit.
		os.writeUB(2, 0);
		os.writeUB(1, hasBlendMode ? 1 : 0);
		os.writeUB(1, filterList != null ? 1 : 0);
		os.writeUB(1, hasStateHitTest ? 1 : 0);
		os.writeUB(1, hasStateDown ? 1 : 0);
		os.writeUB(1, hasStateOver ? 1 : 0);
		os.writeUB(1, hasStateUp ? 1 : 0);
		// Pads the flag bits to a full byte so the 16-bit id and depth start on a byte boundary.
		os.flushBits();
		os.writeUI16(characterId);
		os.writeUI16(placeDepth);
		placeMatrix.write(os);

		if (colorTransform != null) {
			colorTransform.write(os);
		}

		if (filterList != null) {
			filterList.write(os);
		}

		if (hasBlendMode) {
			os.writeUI8(blendMode);
		}
	}

	/**
	 * hasColorTransform must come from the caller, since no bit in the flag byte records it.
	 */
	public static ButtonRecord read(SwfInputStream is, boolean hasColorTransform) throws IOException {
		is.readUB(2);
		boolean hasBlendMode = is.readUB(1) == 1;
		boolean hasFilterList = is.readUB(1) == 1;
		boolean hasStateHitTest = is.readUB(1) == 1;
		boolean hasStateDown = is.readUB(1) == 1;
		boolean hasStateOver = is.readUB(1) == 1;
		boolean hasStateUp = is.readUB(1) == 1;
		is.cleanBits();

		// If all six flag bits are clear, this returns null and reads nothing past the flag byte.
		if (!(hasBlendMode || hasFilterList || hasStateHitTest || hasStateDown || hasStateOver || hasStateUp)) {
			return null;
		}

		int cid = is.readUI16();
		int depth = is.readUI16();
		Matrix mx = Matrix.read(is);
		ButtonRecord br = new ButtonRecord(cid, depth, mx);
		br.hasBlendMode = hasBlendMode;
		br.hasStateDown = hasStateDown;
		br.hasStateHitTest = hasStateHitTest;
		br.hasStateOver = hasStateOver;
		br.hasStateUp = hasStateUp;

		if (hasColorTransform) {
			br.colorTransform = CXFormWithAlpha.read(is);
		}

		if (hasFilterList) {
			br.filterList = FilterList.read(is);
		}

		if (hasBlendMode) {
			br.blendMode = is.readUI8();
		}

		return br;
	}
}
