/*
 * Reads and writes the second font revision. Its layout is: id, eight flag bits, language code,
 * length-prefixed name, glyph count, an offset table with a trailing end offset, the glyph shapes,
 * the character codes and an optional layout block. useWideOffsets switches offsets between 32 and
 * 16 bits, and useWideCodes switches codes between 16 and 8 bits; getTagLength, write and read
 * follow both. Kerning records are written only below SWF_VERSION_7; from that version a zero
 * kerning count is written instead.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.KerningRecord;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Shape;

import java.io.IOException;

public class DefineFont2 extends SwfTag {
	private int fontId;
	private String fontName;
	private Shape[] glyphs;
	private int[] codes;

	private boolean hasLayout, isShiftJis, isSmallText, isAnsi;
	private boolean useWideOffsets, useWideCodes, italic, bold;
	private int langCode;
	private int ascent;
	private int descent;
	private int leading;
	private int[] advances;
	private Rect[] bounds;
	private KerningRecord[] kernings;

	DefineFont2() {
		super(TAG_DEFINEFONT2);
	}

	public DefineFont2(int fontId, String fontName) throws IOException {
		super(TAG_DEFINEFONT2);

		this.fontId = fontId;
		this.fontName = fontName;
		// Computed with version 0 before any glyphs exist; write recomputes it for the stream's
		// version.
		tagLength = getTagLength(0);
	}

	public int getFontId() {
		return fontId;
	}

	public String getFontName() {
		return fontName;
	}

	public void setItalic(boolean value) {
		italic = value;
	}

	public void setBold(boolean value) {
		bold = value;
	}

	public void setSmallText(boolean value) {
		isSmallText = value;
	}

	public void setShiftJIS(boolean value) {
		isShiftJis = value;
	}

	public void setAnsi(boolean value) {
		isAnsi = value;
	}

	public void setUseWideOffsets(boolean value) {
		useWideOffsets = value;
	}

	public void setUseWideCodes(boolean value) {
		useWideCodes = value;
	}

	public void setLanguageCode(int code) {
		langCode = code;
	}

	/**
	 * codes runs parallel to glyphs: codes[i] is the character code for glyphs[i]. The assert runs
	 * only when assertions are enabled.
	 */
	public void setGlyphs(Shape[] glyphs, int[] codes) {
		assert (glyphs.length == codes.length);
		this.glyphs = glyphs;
		this.codes = codes;
	}

	/**
	 * advances and bounds need one entry per glyph, because write and getTagLength index them by
	 * glyph number. kernings may be null, which is counted as zero records.
	 */
	public void setLayout(int ascent, int descent, int leading, int[] advances, Rect[] bounds, KerningRecord[] kernings) {
		hasLayout = true;
		this.ascent = ascent;
		this.descent = descent;
		this.leading = leading;
		this.advances = advances;
		this.bounds = bounds;
		this.kernings = kernings;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		int size = 1 + 1 + 1 + 2; // fontId, flags, language code, name length
		size += sizeOfString(fontName);
		int numGlyphs = (glyphs == null) ? 0 : glyphs.length;
		// Two bytes for the glyph count, which is always written.
		size += 2;
		if (numGlyphs > 0)
			size += (useWideOffsets ? 4 : 2) * numGlyphs;
		// The extra header is the trailing end offset, so the table holds numGlyphs + 1 entries.
		if (useWideOffsets)
			size += 4; // extra header
		else
			size += 2;
		if (numGlyphs > 0) {
			for (int i = 0; i < numGlyphs; i++) {
				size += glyphs[i].getSize(version);
			}
			size += (useWideCodes ? 2 : 1) * numGlyphs; // codes
		}
		if (hasLayout) {
			size += 6;
			if (numGlyphs > 0)
				for (int i = 0; i < numGlyphs; i++) {
					size += 2 + bounds[i].getSize(version); // advance + bounds
				}
			int kerningCount = (kernings == null) ? 0 : kernings.length;
			// The kerning count is always present; its records are counted only below version 7,
			// matching write.
			size += 2;
			if (version < SWF_VERSION_7)
				if (kerningCount > 0)
					for (int i = 0; i < kerningCount; i++) {
						size += kernings[i].getSize(version);
					}
		}
		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());
		super.write(os);

		os.writeUI16(fontId);
		os.writeUB(1, hasLayout ? 1 : 0);
		os.writeUB(1, isShiftJis ? 1 : 0);
		os.writeUB(1, isSmallText ? 1 : 0);
		os.writeUB(1, isAnsi ? 1 : 0);
		os.writeUB(1, useWideOffsets ? 1 : 0);
		os.writeUB(1, useWideCodes ? 1 : 0);
		os.writeUB(1, italic ? 1 : 0);
		os.writeUB(1, bold ? 1 : 0);
		os.flushBits();
		os.writeUI8(langCode);
		// The length byte comes from sizeOfString, the same measure getTagLength uses for the
		// name.
		os.writeUI8(sizeOfString(fontName));
		os.writeSTRING(fontName);

		int version = os.getVersion();
		int numGlyphs = (glyphs == null) ? 0 : glyphs.length;
		os.writeUI16(numGlyphs);
		int currentOffset = 0, size = 0;
		// Example: two glyphs of 10 and 14 bytes with narrow offsets give a 6-byte table, offsets
		// 6 and 16, and an end offset of 30.
		int offsetTableSize = (useWideOffsets ? 4 : 2) * (numGlyphs + 1);

		if (numGlyphs > 0) {
			// offsets are counted from the start of the offset table
			for (int i = 0; i < numGlyphs; i++) {
				currentOffset = offsetTableSize + size;

				if (useWideOffsets) {
					os.writeUI32(currentOffset);
				} else {
					os.writeUI16(currentOffset);
				}

				size += glyphs[i].getSize(version);
			}
		}

		if (useWideOffsets) {
			// The end offset points just past the last glyph, letting a reader size that glyph.
			os.writeUI32(offsetTableSize + size);
		} else {
			os.writeUI16(offsetTableSize + size);
		}

		if (numGlyphs > 0) {
			for (int i = 0; i < numGlyphs; i++) {
				glyphs[i].write(os);
			}
			if (useWideCodes)
				for (int i = 0; i < numGlyphs; i++)
					os.writeUI16(codes[i]);
			else {
				for (int i = 0; i < numGlyphs; i++)
					os.writeUI8(codes[i]);
			}
		}

		if (hasLayout) {
			os.writeSI16(ascent);
			os.writeSI16(descent);
			os.writeSI16(leading);

			if (numGlyphs > 0) {
				for (int i = 0; i < numGlyphs; i++)
					os.writeSI16(advances[i]);
				for (int i = 0; i < numGlyphs; i++)
					bounds[i].write(os);
			}

			if (version < SWF_VERSION_7) {
				int kCount = (kernings == null) ? 0 : kernings.length;
				os.writeUI16(kCount);
				if (kCount > 0)
					for (int i = 0; i < kCount; i++)
						kernings[i].write(os);
			} else
				os.writeUI16(0);
		}
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		fontId = is.readUI16();

		hasLayout = (is.readUB(1) == 1);
		isShiftJis = (is.readUB(1) == 1);
		isSmallText = (is.readUB(1) == 1);
		isAnsi = (is.readUB(1) == 1);
		useWideOffsets = (is.readUB(1) == 1);
		useWideCodes = (is.readUB(1) == 1);
		italic = (is.readUB(1) == 1);
		bold = (is.readUB(1) == 1);
		is.cleanBits();

		langCode = is.readUI8();
		// The name length byte is skipped; readSTRING finds the name's end on its own.
		is.readUI8();
		fontName = is.readSTRING();
		int i;

		int numGlyphs = is.readUI16();
		// Sized by the count, so zero glyphs gives an empty table and no glyph arrays are created.
		long offsetTable[] = new long[numGlyphs];
		if (numGlyphs > 0) {
			for (i = 0; i < numGlyphs; i++)
				if (useWideOffsets)
					offsetTable[i] = is.readUI32();
				else
					offsetTable[i] = is.readUI16();
		}

		long lastGlyphOffset = 0;
		if (useWideOffsets) {
			lastGlyphOffset = is.readUI32();
		} else {
			lastGlyphOffset = is.readUI16();
		}

		if (numGlyphs > 0) {
			glyphs = new Shape[numGlyphs];
			codes = new int[numGlyphs];

			for (i = 0; i < numGlyphs - 1; i++) {
				if (offsetTable[i + 1] < offsetTable[i])
					throw new IOException("Invalid glyph offset in DefineFont2");
				// A glyph's byte length is the gap between consecutive offsets; it is converted to
				// bits for Shape.read. A decreasing offset is rejected before this point.
				glyphs[i] = Shape.read(is, (offsetTable[i + 1] - offsetTable[i]) * 8);
			}
			if (lastGlyphOffset < offsetTable[numGlyphs - 1])
				throw new IOException("Invalid glyph offset in DefineFont2");
			// The last glyph is bounded by the trailing end offset rather than the tag length.
			glyphs[numGlyphs - 1] = Shape.read(is, (lastGlyphOffset - offsetTable[numGlyphs - 1]) * 8);

			if (useWideCodes)
				for (i = 0; i < numGlyphs; i++)
					codes[i] = is.readUI16();
			else
				for (i = 0; i < numGlyphs; i++)
					codes[i] = is.readUI8();
		}

		if (hasLayout) {
			ascent = is.readSI16();
			descent = is.readSI16();
			leading = is.readSI16();

			if (numGlyphs > 0) {
				advances = new int[numGlyphs];
				bounds = new Rect[numGlyphs];

				for (i = 0; i < numGlyphs; i++)
					advances[i] = is.readSI16();
				for (i = 0; i < numGlyphs; i++)
					bounds[i] = Rect.read(is);
			}

			// The kerning count is read whatever the version. A zero count leaves kernings null;
			// records are read with the useWideCodes setting.
			int kerningCount = is.readUI16();
			if (kerningCount > 0) {
				kernings = new KerningRecord[kerningCount];
				for (i = 0; i < kerningCount; i++)
					kernings[i] = KerningRecord.read(is, useWideCodes);
			}
		}
	}
}
