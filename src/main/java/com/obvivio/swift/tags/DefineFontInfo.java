/*
 * Reads and writes the font info tag: a UI16 font id, a length-prefixed name, a flag byte made of
 * two reserved bits and six flags, then a code table running to the end of the tag. isWideCodes
 * chooses 16-bit or 8-bit codes in the length calculation, in write and in read. On reading, the
 * table length is derived from dataSize and the name length byte.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class DefineFontInfo extends SwfTag {
	protected int fontId;
	protected String fontName;
	protected boolean isSmallText;
	protected boolean isShiftJIS;
	protected boolean isAnsi;
	protected boolean isItalic;
	protected boolean isBold;
	protected boolean isWideCodes;
	protected int[] codeTable;

	DefineFontInfo() {
		super(TAG_DEFINEFONTINFO);
	}

	public DefineFontInfo(int fontId, String fontName, int[] codeTable,
			boolean isShiftJIS, boolean isAnsi, boolean isWideCodes) {
		super(TAG_DEFINEFONTINFO);

		this.fontId = fontId;
		this.fontName = fontName;
		this.codeTable = codeTable;
		this.isShiftJIS = isShiftJIS;
		this.isAnsi = isAnsi;
		this.isWideCodes = isWideCodes;
	}

	public void setSmallText(boolean value) {
		isSmallText = value;
	}

	public void setItalic(boolean value) {
		isItalic = value;
	}

	public void setBold(boolean value) {
		isBold = value;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// Four bytes cover the id, the name length byte and the flag byte. Example: a 5-byte name
		// with 10 narrow codes gives 4 + 5 + 10 = 19; with wide codes it gives 29.
		int size = 4 + sizeOfString(fontName);
		return (size + (isWideCodes ? codeTable.length * 2 : codeTable.length));
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		super.write(os);

		os.writeUI16(fontId);
		os.writeUI8(sizeOfString(fontName));
		os.writeSTRING(fontName);
		// Two reserved zero bits plus six flags fill exactly one byte before the flush.
		os.writeUB(2, 0);
		os.writeUB(1, isSmallText ? 1 : 0);
		os.writeUB(1, isShiftJIS ? 1 : 0);
		os.writeUB(1, isAnsi ? 1 : 0);
		os.writeUB(1, isItalic ? 1 : 0);
		os.writeUB(1, isBold ? 1 : 0);
		os.writeUB(1, isWideCodes ? 1 : 0);
		os.flushBits();
		if (isWideCodes)
			for (int i = 0; i < codeTable.length; i++)
				os.writeUI16(codeTable[i]);
		else
			for (int i = 0; i < codeTable.length; i++)
				os.writeUI8(codeTable[i]);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		fontId = is.readUI16();
		// The length byte is kept only to size the code table; the name itself is read by
		// readSTRING.
		int fontNameSize = is.readUI8();
		fontName = is.readSTRING();
		is.readUB(2);
		isSmallText = (is.readUB(1) == 1);
		isShiftJIS = (is.readUB(1) == 1);
		isAnsi = (is.readUB(1) == 1);
		isItalic = (is.readUB(1) == 1);
		isBold = (is.readUB(1) == 1);
		isWideCodes = (is.readUB(1) == 1);
		is.cleanBits();
		// Rejects a tag too short to hold its header and name, which would otherwise produce a
		// negative array size.
		if (dataSize - 4 - fontNameSize < 0)
			throw new IOException("Invalid DefineFontInfo tag length");
		if (isWideCodes) {
			// Example: dataSize 29 with a 5-byte name leaves 20 bytes, so 10 wide codes are read;
			// an odd leftover byte is ignored.
			codeTable = new int[(dataSize - 4 - fontNameSize) / 2];
			for (int i = 0; i < codeTable.length; i++)
				codeTable[i] = is.readUI16();
		} else {
			codeTable = new int[dataSize - 4 - fontNameSize];
			for (int i = 0; i < codeTable.length; i++)
				codeTable[i] = is.readUI8();
		}
	}
}
