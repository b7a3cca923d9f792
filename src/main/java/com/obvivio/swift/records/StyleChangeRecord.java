/*
 * Holds one non-edge record of a shape: optional move-to, fill and line style index changes, and
 * optional new style arrays. The setters each set the matching flag, and getBitsSize, write and
 * readNonEdgeRecord use those flags to pick which fields exist. Index fields are sized by the fill
 * and line widths given to the constructor or reader. A record with new styles also carries the
 * widths that the records after it must use. A record whose five flags are all clear is read as an
 * EndShapeRecord instead.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

/**
 * Style Change Record
 * 
 */
public class StyleChangeRecord extends ShapeRecord {

	private boolean isNewStyle;

	private boolean isChangeLine;

	private boolean isChangeFill0;

	private boolean isChangeFill1;

	private boolean isMoveTo;

	private int moveDeltaX;

	private int moveDeltaY;

	private int fillIndex0;

	private int fillIndex1;

	private int lineIndex;

	private FillStyleArray fills;

	private LineStyleArray lines;

	/**
	 * Widths in force before this record; they size the three index fields on both read and write.
	 */
	private int numFillBits;

	private int numLineBits;

	/**
	 * The index widths that a record with new styles brings for the records after it, as read.
	 */
	int newNumFillBits;

	int newNumLineBits;

	/**
	 * The widths must be the ones in force where this record sits in the shape, or its index
	 * fields will be sized wrong.
	 */
	public StyleChangeRecord(int numFillBits, int numLineBits) {
		super(NON_EDGE_RECORD);
		this.numFillBits = numFillBits;
		this.numLineBits = numLineBits;
	}

	public boolean isUseNewStyle() {
		return isNewStyle;
	}

	public boolean isChangeLineStyle() {
		return isChangeLine;
	}

	public boolean isChangeFillStyle0() {
		return isChangeFill0;
	}

	public boolean isChangeFillStyle1() {
		return isChangeFill1;
	}

	public boolean isMoveTo() {
		return isMoveTo;
	}

	public FillStyleArray getNewFillStyles() {
		return fills;
	}

	public LineStyleArray getNewLineStyles() {
		return lines;
	}

	public int getChangeLineStyleIndex() {
		return lineIndex;
	}

	public int getChangeFillStyle0Index() {
		return fillIndex0;
	}

	public int getChangeFillStyle1Index() {
		return fillIndex1;
	}

	public int getMoveDeltaX() {
		return moveDeltaX;
	}

	public int getMoveDeltaY() {
		return moveDeltaY;
	}

	/**
	 * Null arrays are replaced by empty ones, so sizing and writing always find arrays to work on.
	 */
	public void setNewStyles(FillStyleArray newFills, LineStyleArray newLines) {
		if (newFills == null)
			newFills = new FillStyleArray();
		if (newLines == null)
			newLines = new LineStyleArray();
		this.fills = newFills;
		this.lines = newLines;
		this.isNewStyle = true;
	}

	public void setLineIndex(int idx) {
		this.isChangeLine = true;
		this.lineIndex = idx;
	}

	/**
	 * An index of 0 is written too: it switches that fill off.
	 */
	public void setFill0Index(int idx) {
		this.isChangeFill0 = true;
		this.fillIndex0 = idx;
	}

	public void setFill1Index(int idx) {
		this.isChangeFill1 = true;
		this.fillIndex1 = idx;
	}

	public void setMoveDelta(int deltaX, int deltaY) {
		this.isMoveTo = true;
		this.moveDeltaX = deltaX;
		this.moveDeltaY = deltaY;
	}

	@Override
	public int getBitsSize(int version) throws IOException {
		int totalSize = 6; // (1) type + (1) isNewStyle + (1) isChangeLine + (1) isChangeFill0 + (1) isChangeFill1 + (1) isMoveTo
		// Both deltas share one width, the wider of the two: if that is 7 bits, the move adds 5 +
		// 7 * 2 = 19 bits.
		if (isMoveTo) {
			int bits = SwfUtil.getSignedBitsLength(moveDeltaX);
			bits = Math.max(bits, SwfUtil.getSignedBitsLength(moveDeltaY));
			totalSize += 5 + bits * 2;
		}
		if (isChangeFill0)
			totalSize += numFillBits;
		if (isChangeFill1)
			totalSize += numFillBits;
		if (isChangeLine)
			totalSize += numLineBits;
		// New styles add the bytes of both arrays plus one byte holding the two 4-bit counts. Any
		// padding needed to byte-align before the arrays is not counted here: Shape counts it, as
		// it depends on where the record starts.
		if (isNewStyle) {
			// Array sizes come in bytes and are turned into bits to match the rest of this count.
			totalSize += fills.getSize(version) * 8;
			totalSize += lines.getSize(version) * 8;
			totalSize += 8;
		}
		return totalSize;
	}

	/**
	 * Returns 0: the length of this record is given in bits by getBitsSize instead.
	 */
	@Override
	public int getSize(int version) throws IOException {
		return 0;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// Writes the type bit set in the constructor, so write emits it while readNonEdgeRecord
		// does not read it.
		os.writeUB(1, this.type);
		os.writeUB(1, this.isNewStyle ? 1 : 0);
		os.writeUB(1, this.isChangeLine ? 1 : 0);
		// On the wire, fill 1 comes before fill 0, unlike the getter order; readNonEdgeRecord
		// reads the flags in this same order.
		os.writeUB(1, this.isChangeFill1 ? 1 : 0);
		os.writeUB(1, this.isChangeFill0 ? 1 : 0);
		os.writeUB(1, this.isMoveTo ? 1 : 0);
		if (this.isMoveTo) {
			int bits = SwfUtil.getSignedBitsLength(this.moveDeltaX);
			bits = Math.max(bits, SwfUtil.getSignedBitsLength(this.moveDeltaY));
			os.writeUB(5, bits);
			os.writeSB(bits, this.moveDeltaX);
			os.writeSB(bits, this.moveDeltaY);
		}
		if (this.isChangeFill0)
			os.writeUB(this.numFillBits, this.fillIndex0);
		if (this.isChangeFill1)
			os.writeUB(this.numFillBits, this.fillIndex1);
		if (this.isChangeLine)
			os.writeUB(this.numLineBits, this.lineIndex);
		if (this.isNewStyle) {
			if (this.fills == null)
				this.fills = new FillStyleArray();
			this.fills.write(os);
			if (this.lines == null)
				this.lines = new LineStyleArray();
			this.lines.write(os);
			// The new widths come from the array sizes, not from any stored field, and every
			// record written after this one must use them.
			int newNumFillBits = SwfUtil.getUnsignedBitsLength(this.fills.size());
			int newNumLineBits = SwfUtil.getUnsignedBitsLength(this.lines.size());
			os.writeUB(4, newNumFillBits);
			os.writeUB(4, newNumLineBits);
		}
	}

	/**
	 * The caller has already read the type bit, so this method starts at the new-style flag. The
	 * widths passed in must be those in force before this record.
	 */
	static ShapeRecord readNonEdgeRecord(SwfInputStream is, int numFillBits, int numLineBits, boolean useRgba,
			boolean useLineStyle2) throws IOException {
		boolean isNewStyle = is.readUB(1) == 1;
		boolean isChangeLine = is.readUB(1) == 1;
		boolean isChangeFill1 = is.readUB(1) == 1;
		boolean isChangeFill0 = is.readUB(1) == 1;
		boolean isMoveTo = is.readUB(1) == 1;
		// If all five flags are clear, the record marks the end of the shape and no further fields
		// follow.
		if (isNewStyle || isChangeLine || isChangeFill1 || isChangeFill0 || isMoveTo) {
			StyleChangeRecord record = new StyleChangeRecord(numFillBits, numLineBits);
			record.isNewStyle = isNewStyle;
			record.isChangeLine = isChangeLine;
			record.isChangeFill1 = isChangeFill1;
			record.isChangeFill0 = isChangeFill0;
			record.isMoveTo = isMoveTo;
			if (isMoveTo) {
				// The 5-bit width field allows each delta to take from 0 to 31 bits.
				int bits = (int) is.readUB(5);
				record.moveDeltaX = (int) is.readSB(bits);
				record.moveDeltaY = (int) is.readSB(bits);
			}
			// Indexes are read with the old widths, because the new widths only follow after the
			// style arrays.
			if (isChangeFill0)
				record.fillIndex0 = (int) is.readUB(numFillBits);
			if (isChangeFill1)
				record.fillIndex1 = (int) is.readUB(numFillBits);
			if (isChangeLine)
				record.lineIndex = (int) is.readUB(numLineBits);
			if (isNewStyle) {
				record.fills = FillStyleArray.read(is, useRgba);
				record.lines = LineStyleArray.read(is, useRgba, useLineStyle2);
				// The new widths are kept, so that the caller reads later records with them.
				record.newNumFillBits = (int) is.readUB(4); // numFillBits
				record.newNumLineBits = (int) is.readUB(4); // numLineBits
			}
			return record;
		}
		return new EndShapeRecord();
	}

}
