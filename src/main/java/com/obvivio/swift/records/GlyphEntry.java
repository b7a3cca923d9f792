package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a glyph entry used by a <code>DefineText</code> or
 * <code>DefineText2</code> tag.
 */
public class GlyphEntry implements SwfWritable {
  private int glyphIndex;
  private int glyphAdvance;
  private int glyphBits;
  private int advanceBits;

  /**
   * Creates a glyph entry.
   * 
   * @param glyphIndex the index of the glyph in the font tag.
   * @param glyphBits the number of bits used to store the glyph index.
   * @param glyphAdvance the advance value of the glyph.
   * @param advanceBits the number of bits used to store the advance value.
   */
  public GlyphEntry(int glyphIndex, int glyphBits, int glyphAdvance, int advanceBits) {
    this.glyphIndex = glyphIndex;
    this.glyphBits = glyphBits;
    this.glyphAdvance = glyphAdvance;
    this.advanceBits = advanceBits;
  }

  /**
   * Size in bits only; the entry is packed into the bit stream with no byte alignment of its own,
   * so the version argument plays no part.
   */
  public int getBitsSize(int version) throws IOException {
    return this.glyphBits + this.advanceBits;
  }

  public int getSize(int version) throws IOException {
    int bitSize = this.getBitsSize(version);
    // Rounds up to whole bytes, e.g. 5 glyph bits plus 9 advance bits gives 14 bits, which is 1
    // byte plus 1 for the remainder, so 2.
    return bitSize / 8 + ((bitSize % 8 == 0) ? 0 : 1);
  }

  /**
   * Writes the glyph entry to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The glyph index is written unsigned and the advance signed, in this order; read must consume
    // them in the same order and widths.
    os.writeUB(this.glyphBits, this.glyphIndex);
    os.writeSB(this.advanceBits, this.glyphAdvance);
  }

  public static GlyphEntry read(SwfInputStream is, int glyphBits, int advanceBits) throws IOException {
    // The bit widths are not stored in the entry itself and must be supplied by the enclosing
    // record.
    int glyphIndex = (int) is.readUB(glyphBits);
    int glyphAdvance = (int) is.readSB(advanceBits);
    return new GlyphEntry(glyphIndex, glyphBits, glyphAdvance, advanceBits);
  }
}
