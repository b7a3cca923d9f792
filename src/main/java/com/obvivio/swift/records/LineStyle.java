package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a <code>LINESTYLE</code> structure in a <code>DefineTextShape</code>.
 */
public class LineStyle implements SwfWritable {
  protected int width;
  protected Rgb color;
  
  /**
   * Creates a line style.
   * @param width the width of the line.
   * @param color the color of the line.
   */
  public LineStyle(int width, Rgb color) {
    this.width = width;
    this.color = color;
  }
  
  /**
   * Returns the width of the line.
   */
  public int getWidth() {
    return this.width;
  }
  
  /**
   * Returns color of the line.
   */
  public Rgb getColor() {
    return this.color;
  }
  
  public int getSize(int version) throws IOException {
    // Two bytes for the width plus the color, whose size depends on RGB or RGBA.
    return this.color.getSize(version) + 2;
  }
  
  /**
   * Writes the line style to the output stream.
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    os.writeUI16(this.width);
    this.color.write(os);
  }
  
  /**
   * Every style hashes alike; LineStyleArray finds duplicates through equals in a linear scan, not
   * through hashing.
   */
  public int hashCode() {
    return 0;
  }
  
  public boolean equals(Object obj) {
    // The class check in both directions keeps a LineStyle from ever equaling a LineStyle2.
    if ((obj instanceof LineStyle) && (obj.getClass().isInstance(this))) {
      LineStyle that = (LineStyle) obj;
      return this.width == that.width &&
        ((this.color == null && that.color == null) ||
        (this.color != null && this.color.equals(that.color)));
    }
    return false;
  }
  
  /**
   * Reads a line style from the input stream.
   * @param is the input stream.
   * @param useRgba <code>true</code> if use RGBA color, otherwise RGB color.
   * @throws IOException if an I/O error occurs.
   */
  public static LineStyle read(SwfInputStream is, boolean useRgba) throws IOException {
    int width = is.readUI16();
    // The caller decides between RGB and RGBA; the stream does not say which was written.
    return new LineStyle(width, useRgba ? Rgba.read(is) : Rgb.read(is));
  }
}
