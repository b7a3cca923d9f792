/*
 * Holds one TEXTRECORD: a style header, optional font, color, offsets and text height, and then a
 * byte-counted list of glyph entries. The setters each turn on a flag, and getSize, write and read
 * handle the fields in the same order (font id, color, X, Y, height). In the header, however, the
 * Y flag comes before the X flag. A type bit of 0 marks the end of the text records, and read
 * returns null for it.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Text Record structure TEXTRECORD
 * 
 */
public class TextRecord implements SwfWritable {

	private boolean hasFont;

	private boolean hasColor;

	private boolean hasXOffset;

	private boolean hasYOffset;

	private int fontId;

	private int textHeight;

	private int xOffset;

	private int yOffset;

	private Rgb textColor;

	private GlyphEntry[] entries;

	/**
	 * Only read uses this; it fills the entries itself.
	 */
	private TextRecord() {

	}

	/**
	 * Entries must not be null, since getSize and write read their length.
	 */
	public TextRecord(GlyphEntry[] entries) {
		this.entries = entries;
	}

	public void setFont(int fontId, int textHeight) {
		this.hasFont = true;
		this.fontId = fontId;
		this.textHeight = textHeight;
	}

	public void setColor(Rgb color) {
		this.hasColor = true;
		this.textColor = color;
	}

	public void setXOffset(int offset) {
		this.hasXOffset = true;
		this.xOffset = offset;
	}

	public void setYOffset(int offset) {
		this.hasYOffset = true;
		this.yOffset = offset;
	}

	@Override
	public int getSize(int version) throws IOException {
		int size = 1; // First header byte

		if (this.hasFont)
			size += 2; // FontId
		// The color adds whatever its own class reports, so an Rgba color counts differently from
		// an Rgb one.
		if (this.hasColor)
			size += this.textColor.getSize(version); // TextColor
		if (this.hasXOffset)
			size += 2; // XOffset (SI16)
		if (this.hasYOffset)
			size += 2; // YOffset (SI16)
		if (this.hasFont)
			size += 2; // TextHeight

		size++; // Byte with the number of glyph entries

		int bitSize = 0;
		for (int i = 0; i < this.entries.length; i++)
			bitSize += this.entries[i].getBitsSize(version);

		// Glyph bits are rounded up to whole bytes: three 13-bit entries give 39 bits, so 4 + 1 =
		// 5 bytes.
		size += (bitSize / 8) + (bitSize % 8 == 0 ? 0 : 1);

		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.writeUB(1, 1); // FirstByte (TextRecordType)
		os.writeUB(3, 0); // Reserved
		os.writeUB(1, this.hasFont ? 1 : 0); // StyleFlagsHasFont
		os.writeUB(1, this.hasColor ? 1 : 0); // StyleFlagsHasColor
		os.writeUB(1, this.hasYOffset ? 1 : 0); // StyleFlagsHasYOffset
		os.writeUB(1, this.hasXOffset ? 1 : 0); // StyleFlagsHasXOffset
		// Flushing here aligns the following fields to a byte, matching cleanBits in read.
		os.flushBits();

		if (this.hasFont)
			os.writeUI16(this.fontId);
		if (this.hasColor)
			os.write(this.textColor);
		if (this.hasXOffset)
			os.writeSI16(this.xOffset);
		if (this.hasYOffset)
			os.writeSI16(this.yOffset);
		if (this.hasFont)
			os.writeUI16(this.textHeight);

		// The count takes one byte, so at most 255 entries fit.
		os.writeUI8(this.entries.length);
		for (int i = 0; i < this.entries.length; i++)
			os.write(this.entries[i]);

		os.flushBits();
	}

	public static TextRecord read(SwfInputStream is, int glyphBits, int advanceBits, boolean useRgba)
			throws IOException {
		int type = (int) is.readUB(1);
		// The end marker still takes a full byte, so the remaining 7 bits are consumed before
		// returning.
		if (type == 0) {
			is.readUB(7); // Ignore reserved bits
			is.cleanBits();
			return null;
		}
		TextRecord record = new TextRecord();
		is.readUB(3); // Reserved
		record.hasFont = is.readUB(1) == 1;
		record.hasColor = is.readUB(1) == 1;
		record.hasYOffset = is.readUB(1) == 1;
		record.hasXOffset = is.readUB(1) == 1;
		is.cleanBits();
		if (record.hasFont)
			record.fontId = is.readUI16();
		if (record.hasColor) {
			// The caller picks the color format; the field is an Rgb, so an Rgba also fits it.
			if (useRgba)
				record.textColor = Rgba.read(is);
			else
				record.textColor = Rgb.read(is);
		}
		if (record.hasXOffset)
			record.xOffset = is.readSI16();
		if (record.hasYOffset)
			record.yOffset = is.readSI16();
		if (record.hasFont)
			record.textHeight = is.readUI16();
		int len = is.readUI8();
		record.entries = new GlyphEntry[len];
		for (int i = 0; i < len; i++)
			record.entries[i] = GlyphEntry.read(is, glyphBits, advanceBits);
		is.cleanBits(); // a text-record is byte-aligned
		return record;
	}

}
