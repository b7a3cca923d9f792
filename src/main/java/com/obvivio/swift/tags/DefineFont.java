/*
 * Encodes and decodes the first font definition tag: a UI16 font id, a table of one UI16 offset
 * per glyph, then the glyph shapes. Offsets are measured from the start of the table, so the first
 * entry equals the table's size in bytes. getTagLength, write and read all depend on that layout.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Shape;

import java.io.IOException;

/*
 * Font revision 1
 */
public class DefineFont extends SwfTag {
	private int id;
	private Shape[] glyphs;

	DefineFont() {
		super(TAG_DEFINEFONT);
	}

	public DefineFont(int fontId, Shape[] glyphs) {
		super(TAG_DEFINEFONT);

		this.id = fontId;
		this.glyphs = glyphs;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// Two bytes for the id plus two per table entry. For example, three glyphs of 10, 12 and 8
		// bytes give 2 + 6 + 30 = 38.
		int size = 2 + glyphs.length * 2;
		for (int i = 0; i < glyphs.length; i++) {
			size += glyphs[i].getSize(version);
		}
		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		int version = os.getVersion();
		tagLength = getTagLength(version);

		super.write(os);

		os.writeUI16(id);
		// Starts at the table size. For the three glyphs above, the offsets written are 6, 16 and
		// 28.
		int currentOffset = glyphs.length * 2;
		for (int i = 0; i < glyphs.length; i++) {
			os.writeUI16(currentOffset);
			currentOffset += glyphs[i].getSize(version);
		}
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i].write(os);
		}
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);
		id = is.readUI16();
		if (dataSize > 2) {
			// The first offset is the table size, and there is one UI16 per glyph, so halving it
			// gives the count (6 gives 3).
			int glyphCount = is.readUI16() / 2;
			if (glyphCount == 0)
				throw new IOException("Invalid glyph offset table in DefineFont");
			glyphs = new Shape[glyphCount];
			int[] offsets = new int[glyphCount];
			// The first entry was consumed by the count read, so it is set directly and the loop
			// starts at 1.
			offsets[0] = glyphCount * 2;
			// The whole offset table comes before the glyphs.
			for (int i = 1; i < glyphCount; i++)
				offsets[i] = is.readUI16();
			for (int i = 1; i < glyphCount; i++) {
				int glyphSize = offsets[i] - offsets[i - 1];
				if (glyphSize < 0)
					throw new IOException("Invalid glyph offset in DefineFont");
				// Each glyph's byte length is the gap to the next offset; Shape.read takes it in
				// bits, hence times 8.
				glyphs[i - 1] = Shape.read(is, glyphSize * 8);
			}
			// The last glyph runs to the end of the tag: dataSize minus its offset minus the
			// 2-byte id (38 − 28 − 2 = 8).
			int lastGlyphSize = dataSize - offsets[glyphCount - 1] - 2;
			if (lastGlyphSize < 0)
				throw new IOException("Invalid glyph offset in DefineFont");
			glyphs[glyphCount - 1] = Shape.read(is, lastGlyphSize * 8);
		} else {
			// A tag holding only the id yields an empty glyph array.
			glyphs = new Shape[0];
		}
	}
}
