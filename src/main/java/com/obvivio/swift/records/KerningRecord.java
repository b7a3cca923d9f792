package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a <code>KERNINGRECORD</code> record.
 */
public class KerningRecord implements SwfWritable {
  private boolean useWideCodes;
  private int code1;
  private int code2;
  private int adjustment;
  
  /**
   * Used only by read, which fills in the codes and adjustment from the stream.
   */
  private KerningRecord(boolean useWideCodes) {
    this.useWideCodes = useWideCodes;
  }
  
  /**
   * Creates a kerning record.
   * @param useWideCodes <code>true</code> if use 16-bit codes, 
   * otherwise 8-bit codes.
   * @param code1 the first glyph index of the character pair, it depends the <code>useWideCodes</code>
   * parameter. If <code>useWideCodes</code> is <code>true</code> then <code>code1</code> must be
   * in the interval <code>(0..65535)</code>, otherwise, <code>code1</code> must be in the
   * interval <code>(0..255)</code>.
   * @param code2 the second glyph index of the character pair, it depends on the
   * <code>useWideCodes</code> parameter. If <code>useWideCodes</code> is <code>true</code> then
   * <code>code2</code> must be in the interval <code>(0..65535)</code>, otherwise, <code>code2</code>
   * must be in the interval <code>(0..255)</code>.
   * @param adjustment the adjustment value.
   */
  public KerningRecord(boolean useWideCodes, int code1, int code2, int adjustment) {
    this.useWideCodes = useWideCodes;
    this.code1 = code1;
    this.code2 = code2;
    this.adjustment = adjustment;
  }
  
  /**
   * Returns <code>true</code> if use 16-bit codes, otherwise 8-bit codes.
   */
  public boolean isUseWideCodes() {
    return this.useWideCodes;
  }
  
  /**
   * Returns the first glyph index in the character pair.
   */
  public int getCode1() {
    return this.code1;
  }
  
  /**
   * Returns the second glyph index in the character pair.
   */
  public int getCode2() {
    return this.code2;
  }
  
  /**
   * Returns the adjustment value.
   */
  public int getAdjustment() {
    return this.adjustment;
  }
  public int getSize(int version) throws IOException {
    // Two codes of 2 or 1 bytes each, plus a 2-byte signed adjustment: 6 bytes with wide codes, 4
    // without.
    return this.useWideCodes ? 6 : 4;
  }
  
  /**
   * Writes the kerning record to the output stream.
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The code width is not stored in the record stream; reader and writer must agree on
    // useWideCodes.
    if (this.useWideCodes) {
      os.writeUI16(this.code1);
      os.writeUI16(this.code2);
    }
    else {
      os.writeUI8(this.code1);
      os.writeUI8(this.code2);
    }
    // The adjustment is signed, unlike the codes, so it may be negative.
    os.writeSI16(this.adjustment);
  }
  
  /**
   * Reads a kerning record from the input stream.
   * @param is the input stream.
   * @param useWideCodes <code>true</code> if use 16-bit codes, otherwise 8-bit codes.
   * @throws IOException if an I/O error occurs.
   */
  public static KerningRecord read(SwfInputStream is, boolean useWideCodes) throws IOException {
    KerningRecord kr = new KerningRecord(useWideCodes);
    // Must match the width used when writing, or every following field is misaligned.
    if (useWideCodes) {
      kr.code1 = is.readUI16();
      kr.code2 = is.readUI16();
    }
    else {
      kr.code1 = is.readUI8();
      kr.code2 = is.readUI8();
    }
    kr.adjustment = is.readSI16();
    return kr;
  }
}
