package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * Represents a <code>GRADIENTGLOWFILTER</code> structure used by
 * <code>DefineButton2</code> and <code>DefineSprite</code> tags.
 */
public class GradientGlowFilter extends BaseFilter {
  private Rgba[] gradientColors;
  private int[] gradientRatio;
  private double blurX;
  private double blurY;
  private double angle;
  private double distance;
  private double strength;
  private boolean isInnerShadow;
  private boolean isKnockout;
  private boolean isOnTop;
  private int passes;

  private GradientGlowFilter() {

  }

  /**
   * Creates a <code>GradientGlowFilter</code> object.
   * 
   * @param gradientColors pass in the colors to draw the gradient.
   * @param gradientRatio the length of <code>gradientColors</code> and
   *          <code>gradientRatio</code> must be the same.
   * @param blurX the horizontal blur value, in the interval
   *          <code>(0.0..65536.0)</code>.
   * @param blurY the vertical blur value, in the interval
   *          <code>(0.0..65536.0)</code>.
   * @param angle angle of gradient, in the interval <code>(0..360)</code>.
   * @param distance distance of shadow, in the interval
   *          <code>(0.0..65536.0)</code>.
   * @param strength strength of the shadow, in the interval
   *          <code>(0.0..256.0)</code>.
   * @param isInnerShadow <code>true</code> if inner shadow, otherwise
   *          <code>false</code>.
   * @param isKnockout <code>true</code> if knockout, otherwise
   *          <code>false</code>.
   * @param isOnTop <code>true</code> if on top, otherwise <code>false</code>
   * @param passes strength of image, in the interval <code>(0..15)</code>.
   */
  public GradientGlowFilter(Rgba[] gradientColors, int[] gradientRatio,
      double blurX, double blurY, double angle, double distance,
      double strength, boolean isInnerShadow, boolean isKnockout,
      boolean isOnTop, int passes) {
    assert (gradientColors.length == gradientRatio.length);
    this.gradientColors = gradientColors;
    this.gradientRatio = gradientRatio;
    this.blurX = blurX;
    this.blurY = blurY;
    this.angle = angle;
    this.distance = distance;
    this.strength = strength;
    this.isInnerShadow = isInnerShadow;
    this.isKnockout = isKnockout;
    this.isOnTop = isOnTop;
    this.passes = passes;
  }

  public int getFilterId() {
    // Fixed identifier written ahead of this filter's body to tell filter types apart.
    return FILTER_GRADIENTGLOWFILTER;
  }

  public int getSize(int version) throws IOException {
    // 20 fixed bytes: four 32-bit fixed values (16), one 8.8 fixed strength (2), one flag byte (1)
    // and the color count byte (1). Each gradient entry adds its color plus one ratio byte.
    int totalSize = 20;
    for (int i = 0; i < this.gradientColors.length; i++)
      totalSize += this.gradientColors[i].getSize(version) + 1;
    return totalSize;
  }

  /**
   * Writes the <code>GradientGlowFilter</code> to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // All colors are written before all ratios, not interleaved; read relies on this layout.
    os.writeUI8(this.gradientColors.length);
    for (int i = 0; i < this.gradientColors.length; i++)
      os.write(this.gradientColors[i]);
    // Assumes gradientRatio is at least as long as gradientColors; the constructor only asserts
    // equal length.
    for (int i = 0; i < this.gradientColors.length; i++)
      os.writeUI8(this.gradientRatio[i]);
    os.writeFIXED(this.blurX);
    os.writeFIXED(this.blurY);
    os.writeFIXED(this.angle);
    os.writeFIXED(this.distance);
    os.writeFIXED8(this.strength);
    os.writeUB(1, this.isInnerShadow ? 1 : 0);
    os.writeUB(1, this.isKnockout ? 1 : 0);
    // This flag bit is always written as 1; read skips the corresponding bit.
    os.writeUB(1, 1);
    os.writeUB(1, this.isOnTop ? 1 : 0);
    os.writeUB(4, this.passes);
    // The five flag fields total 8 bits, so flushing ends the filter on a byte boundary.
    os.flushBits();
  }

  public static GradientGlowFilter read(SwfInputStream is) throws IOException {
    GradientGlowFilter df = new GradientGlowFilter();
    int gclen = is.readUI8();
    df.gradientColors = new Rgba[gclen];
    df.gradientRatio = new int[gclen];
    for (int i = 0; i < gclen; i++)
      df.gradientColors[i] = Rgba.read(is);
    for (int i = 0; i < gclen; i++)
      df.gradientRatio[i] = is.readUI8();
    df.blurX = is.readFIXED();
    df.blurY = is.readFIXED();
    df.angle = is.readFIXED();
    df.distance = is.readFIXED();
    df.strength = is.readFIXED8();
    df.isInnerShadow = is.readUB(1) == 1;
    df.isKnockout = is.readUB(1) == 1;
    // The constant bit written by write is consumed and discarded.
    is.readUB(1);
    df.isOnTop = is.readUB(1) == 1;
    df.passes = (int) is.readUB(4);
    // Drops any remaining bits so the next field starts byte-aligned.
    is.cleanBits();
    return df;
  }
}
