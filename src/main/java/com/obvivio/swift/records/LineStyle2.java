package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * Represents a <code>LINESTYLE2</code> structure in <code>DefineShape3</code>
 * and <code>DefineShape4</code> tags.
 */
public class LineStyle2 extends LineStyle implements SwfConstants {
  private int startCap;
  private int endCap;
  private int join;
  private boolean noHScale;
  private boolean noVScale;
  private boolean noClose;
  private boolean pixelHinting;
  private double miterLimitFactor;
  private FillStyle fillStyle;

  /**
   * Used only by read; width and color are filled in afterwards from the stream.
   */
  private LineStyle2() {
    super(0, null);
  }

  /**
   * Creates a <code>LineStyle2</code> with a solid color.
   * 
   * @param width the width of the line.
   * @param color the color of the line.
   */
  public LineStyle2(int width, Rgba color) {
    super(width, color);
  }

  /**
   * Creates a <code>LineStyle2</code> with fill style.
   * 
   * @param width the width of the line.
   * @param fill the fill style.
   */
  public LineStyle2(int width, FillStyle fill) {
    // With a fill style the color stays null; getSize, write and equals all branch on fillStyle
    // being null.
    super(width, null);
    this.fillStyle = fill;
  }

  /**
   * Returns the fill style.
   */
  public FillStyle getFillStyle() {
    return this.fillStyle;
  }

  /**
   * Returns one of the cap styles.
   * 
   * @return a value:
   *         <ul>
   *         <li> <code>CAP_ROUND_CAP</code> (0).
   *         <li> <code>CAP_NO_CAP</code> (1): no cap.
   *         <li> <code>CAP_SQUARE_CAP</code> (2): square cap.
   *         </ul>
   */
  public int getStartCap() {
    return this.startCap;
  }

  /**
   * Return one of the cap styles.
   * 
   * @return a value:
   *         <ul>
   *         <li> <code>CAP_ROUND_CAP</code> (0).
   *         <li> <code>CAP_NO_CAP</code> (1): no cap.
   *         <li> <code>CAP_SQUARE_CAP</code> (2): square cap.
   *         </ul>
   */
  public int getEndCap() {
    return this.endCap;
  }

  /**
   * Returns one of the join styles.
   * 
   * @return a value:
   *         <ul>
   *         <li> <code>JOIN_ROUND_JOIN</code> (0).
   *         <li> <code>JOIN_MITER_JOIN</code> (2).
   *         <li> <code>JOIN_BEVEL_JOIN</code> (1).
   *         </ul>
   */
  public int getJoin() {
    return this.join;
  }

  /**
   * Checks whether the line stroke ignore horizontal scale.
   * 
   * @return <code>true</code> if ignore horizontal scale, otherwise
   *         <code>false</code>.
   */
  public boolean isNoHScale() {
    return this.noHScale;
  }

  /**
   * Checks whether the line stroke ignore vertical scale.
   * 
   * @return <code>true</code> if ignore vertical scale, otherwise
   *         <code>false</code>.
   */
  public boolean isNoVScale() {
    return this.noVScale;
  }

  /**
   * Checks whether the line stroke has no closed caps.
   * 
   * @return <code>true</code> if has no closed caps, otherwise
   *         <code>false</code>.
   */
  public boolean isNoClose() {
    return this.noClose;
  }

  /**
   * Checks whether the line stroke use pixel hinting.
   * 
   * @return <code>true</code> if use pixel hinting, otherwise
   *         <code>false</code>.
   */
  public boolean isUsePixelHinting() {
    return this.pixelHinting;
  }

  /**
   * Returns a value in the interval <code>(1.0..255.0)</code> used as a miter
   * limit factor.
   */
  public double getMiterLimitFactor() {
    return this.miterLimitFactor;
  }

  /**
   * Set cap style of the start point.
   * 
   * @param style one of the values:
   *          <code>CAP_ROUND_CAP</code>, <code>CAP_NO_CAP</code>,
   *          <code>CAP_SQUARE_CAP</code>.
   */
  public void setStartCapStyle(int style) {
    this.startCap = style;
  }

  /**
   * Set cap style of the end point.
   * 
   * @param style one of the values:
   *          <code>CAP_ROUND_CAP</code>, <code>CAP_NO_CAP</code>,
   *          <code>CAP_SQUARE_CAP</code>.
   */
  public void setEndCapStyle(int style) {
    this.endCap = style;
  }

  /**
   * Set the join style.
   * 
   * @param style one of the values: <code>JOIN_ROUND_JOIN</code>,
   *          <code>JOIN_MITER_JOIN</code>, <code>JOIN_BEVEL_JOIN</code>.
   */
  public void setJoinStyle(int style) {
    this.join = style;
  }

  /**
   * Set a value that indicates whether the stroke ignores horizontal scale.
   * 
   * @param value <code>true</code> if ignore horizontal scale, otherwise
   *          <code>false</code>.
   */
  public void setNoHScale(boolean value) {
    this.noHScale = value;
  }

  /**
   * Set a value that indicates whether the stroke ignores vertical scale.
   * 
   * @param value <code>true</code> if ignore vertical scale, otherwise
   *          <code>false</code>.
   */
  public void setNoVScale(boolean value) {
    this.noVScale = value;
  }

  /**
   * Set a value that indicates whether the stroke has no closed caps.
   * 
   * @param value <code>true</code> if has no closed caps, otherwise
   *          <code>false</code>.
   */
  public void setNoClose(boolean value) {
    this.noClose = value;
  }

  /**
   * Set a value that indicates whether the stroke use pixel hinting.
   * 
   * @param value <code>true</code> if use pixel hinting, otherwise
   *          <code>false</code>.
   */
  public void setUsePixelHinting(boolean value) {
    this.pixelHinting = value;
  }

  /**
   * Set a miter limit factor.
   * 
   * @param value in the interval <code>(1.0..255.0)</code> used as a miter
   *          limit factor.
   */
  public void setMiterLimitFactor(double value) {
    this.miterLimitFactor = value;
  }

  public int getSize(int version) throws IOException {
    // Two bytes of width plus two bytes of packed cap, join and flag bits.
    int totalSize = 4;
    // miter join carries an extra miter limit factor
    if (this.join == JOIN_MITER_JOIN)
      totalSize += 2;
    // Exactly one of color or fill style is written, never both.
    if (this.fillStyle == null)
      totalSize += this.color.getSize(version);
    else
      totalSize += this.fillStyle.getSize(version);
    return totalSize;
  }

  /**
   * Writes the line style to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The 16 flag bits that follow are written in this exact order and must match read.
    os.writeUI16(this.width);
    os.writeUB(2, this.startCap);
    os.writeUB(2, this.join);
    // This bit tells the reader whether a fill style or a plain color follows.
    os.writeUB(1, this.fillStyle != null ? 1 : 0);
    os.writeUB(1, this.noHScale ? 1 : 0);
    os.writeUB(1, this.noVScale ? 1 : 0);
    os.writeUB(1, this.pixelHinting ? 1 : 0);
    // Five reserved zero bits keep the packed fields at 16 bits.
    os.writeUB(5, 0);
    os.writeUB(1, this.noClose ? 1 : 0);
    os.writeUB(2, this.endCap);
    // The packed fields total 16 bits, so this only ends the bit run before the byte-aligned data.
    os.flushBits();
    // The miter limit is present only for join value 2, matching the size calculation and read.
    if (this.join == JOIN_MITER_JOIN)
      os.writeFIXED8(this.miterLimitFactor);
    if (this.fillStyle == null)
      this.color.write(os);
    else
      this.fillStyle.write(os);
  }

  /**
   * A constant hash keeps this consistent with equals across all fields.
   */
  public int hashCode() {
    return 0;
  }

  public boolean equals(Object obj) {
    if ((obj instanceof LineStyle2) && (obj.getClass().isInstance(this))) {
      LineStyle2 that = (LineStyle2) obj;
      if (this.width != that.width || this.startCap != that.startCap
          || this.endCap != that.endCap || this.join != that.join
          || this.noHScale != that.noHScale || this.noVScale != that.noVScale
          || this.noClose != that.noClose
          || this.pixelHinting != that.pixelHinting)
        return false;
      // The miter limit only counts for join value 2, since it is neither written nor read for
      // other joins.
      if (this.join == JOIN_MITER_JOIN
          && this.miterLimitFactor != that.miterLimitFactor)
        return false;
      if ((this.fillStyle == null && that.fillStyle != null)
          || (this.fillStyle != null && !this.fillStyle.equals(that.fillStyle)))
        return false;
      // The color is compared only when there is no fill style, because only then is it written.
      if (this.fillStyle == null)
        return (this.color == null && that.color == null) || 
          (this.color != null && this.color.equals(that.color));
      return true;
    }
    return false;
  }

  /**
   * Reads a line style from the input stream.
   * 
   * @param is the input stream.
   * @throws IOException if an I/O error occurs.
   */
  public static LineStyle2 read(SwfInputStream is) throws IOException {
    LineStyle2 ls = new LineStyle2();
    ls.width = is.readUI16();
    ls.startCap = (int) is.readUB(2);
    ls.join = (int) is.readUB(2);
    boolean hasFillStyle = is.readUB(1) == 1;
    ls.noHScale = is.readUB(1) == 1;
    ls.noVScale = is.readUB(1) == 1;
    ls.pixelHinting = is.readUB(1) == 1;
    is.readUB(5);
    ls.noClose = is.readUB(1) == 1;
    ls.endCap = (int) is.readUB(2);
    // Drops leftover bits so the miter limit and color start byte-aligned.
    is.cleanBits();
    if (ls.join == JOIN_MITER_JOIN)
      ls.miterLimitFactor = is.readFIXED8();
    // Colors are always read as RGBA here, with no RGB option.
    if (!hasFillStyle)
      ls.color = Rgba.read(is);
    else
      ls.fillStyle = FillStyle.read(is, true);
    return ls;
  }
}
