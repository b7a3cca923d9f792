/*
 * Reads and writes a font-info tag that holds the DefineFontInfo fields plus a one-byte language
 * code between the flag byte and the code table. write and read use the same fixed field order,
 * and getTagLength adds one byte to the parent's count for that code.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * DefineFontInfo2 records font metrics used for specific glyph fonts
 * contained in the SWF file.
 * 
 */
public class DefineFontInfo2 extends DefineFontInfo {
	private int langCode;

	/**
	 * Sets only the tag code; read fills in the remaining fields.
	 */
	DefineFontInfo2() {
		this.tagCode = TAG_DEFINEFONTINFO2;
	}

	public DefineFontInfo2(int fontId, String fontName, int[] codeTable,
			int languageCode) {
		super(fontId, fontName, codeTable, false, false, true);

		this.tagCode = TAG_DEFINEFONTINFO2;
		this.langCode = languageCode;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		return super.getTagLength(version) + 1;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		writeTagHeader(os);
		os.writeUI16(fontId);
		// The name's byte size is written ahead of the name, and read uses it to work out how many
		// code-table entries follow.
		os.writeUI8(sizeOfString(fontName));
		os.writeSTRING(fontName);
		os.writeUB(2, 0);
		os.writeUB(1, isSmallText ? 1 : 0);
		os.writeUB(1, isShiftJIS ? 1 : 0);
		os.writeUB(1, isAnsi ? 1 : 0);
		os.writeUB(1, isItalic ? 1 : 0);
		os.writeUB(1, isBold ? 1 : 0);
		os.writeUB(1, isWideCodes ? 1 : 0);
		os.flushBits();
		os.writeUI8(langCode);

		for (int i = 0; i < codeTable.length; i++)
			os.writeUI16(codeTable[i]);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		int fontNameSize;

		tagLength = dataSize;
		fontId = is.readUI16();
		fontNameSize = is.readUI8();
		fontName = is.readSTRING();
		is.readUB(2);
		isSmallText = (is.readUB(1) == 1);
		isShiftJIS = (is.readUB(1) == 1);
		isAnsi = (is.readUB(1) == 1);
		isItalic = (is.readUB(1) == 1);
		isBold = (is.readUB(1) == 1);
		isWideCodes = (is.readUB(1) == 1);
		is.cleanBits();
		langCode = is.readUI8();

		// Five fixed bytes (font id 2, name length 1, flags 1, language code 1) plus the name come
		// before the table of 2-byte codes. For example, dataSize 20 and fontNameSize 5 give
		// (20-5-5)/2 = 5 entries.
		codeTable = new int[(dataSize - 5 - fontNameSize) / 2];
		for (int i = 0; i < codeTable.length; i++)
			codeTable[i] = is.readUI16();
	}
}
