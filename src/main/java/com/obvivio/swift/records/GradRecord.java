package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a gradient record in a <code>FILLSTYLE</code> structure.
 */
public class GradRecord implements SwfWritable {
  private int ratio;
  private Rgb rgb;

  /**
   * Creates a gradient record.
   * 
   * @param ratio the ratio in the interval <code>(0..255)</code>.
   * @param color the color.
   */
  public GradRecord(int ratio, Rgb color) {
    this.ratio = ratio;
    this.rgb = color;
  }

  /**
   * Gets the ratio used to draw the color.
   */
  public int getRatio() {
    return this.ratio;
  }

  /**
   * Gets the color used to draw the gradient record.
   */
  public Rgb getColor() {
    return this.rgb;
  }

  /**
   * One byte for the ratio plus the color, whose size depends on whether an RGB or RGBA color was
   * given.
   */
  public int getSize(int version) throws IOException {
    return this.rgb.getSize(version) + 1;
  }

  /**
   * Writes the gradient record to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    os.writeUI8(this.ratio);
    this.rgb.write(os);
  }

  /**
   * Every record hashes alike, so equality stays consistent with equals at the cost of putting all
   * records in one hash bucket.
   */
  public int hashCode() {
    return 0;
  }

  public boolean equals(Object obj) {
    // The class check in both directions means a subclass instance is never equal to a plain
    // record.
    if (obj instanceof GradRecord
        && (obj.getClass().isInstance(this))) {
      GradRecord that = (GradRecord) obj;
      if (this.ratio != that.ratio)
        return false;
      if ((this.rgb == null && that.rgb != null)
          || (this.rgb != null && !this.rgb.equals(that.rgb)))
        return false;
      return true;
    }
    return false;
  }

  public static GradRecord read(SwfInputStream is, boolean useRgba) throws IOException {
    int ratio = is.readUI8();
    // The color format is chosen by the caller; the stream carries nothing that says which was
    // written.
    Rgb rgb = useRgba ? Rgba.read(is) : Rgb.read(is);
    return new GradRecord(ratio, rgb);
  }
}
