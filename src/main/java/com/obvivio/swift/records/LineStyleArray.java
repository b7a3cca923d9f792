package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a <code>LINESTYLEARRAY</code> structure in a
 * <code>DefineTextShape</code> record.
 */
public class LineStyleArray implements SwfWritable {
  private List<LineStyle> styles = new ArrayList<LineStyle>();

  /**
   * Adds a line style to the array.
   * 
   * @param style the line style.
   * @return an line style index, starting in the interval <code>(1..n)</code>,
   *         or <code>0</code> if <code>style</code> is <code>null</code>.
   */
  public int addStyle(LineStyle style) {
    // Zero is returned for null, so valid indices start at 1.
    if (style == null)
      return 0;
    // Equal styles are shared: an equal existing style returns its 1-based index instead of adding
    // a duplicate. This is a linear scan, so adding n styles costs O(n squared).
    for (int i = 0; i < this.styles.size(); i++) {
      LineStyle ls = this.styles.get(i);
      if (ls.equals(style))
        return i + 1;
    }
    this.styles.add(style);
    return this.styles.size();
  }

  /**
   * Get a <code>LineStyle</code> at the given index.
   * 
   * @param i the index which the <code>LineStyle</code> object is located.
   * @return a <code>LineStyle</code> object.
   * @throws IndexOutOfBoundsException if the index is out of range.
   */
  public LineStyle get(int i) {
    return this.styles.get(i);
  }

  /**
   * Returns the number of line styles in the array.
   */
  public int size() {
    return this.styles.size();
  }

  public int getSize(int version) throws IOException {
    int totalSize = 1;
    // From 255 styles on, the count is written as a 255 marker byte followed by a 16-bit count,
    // which adds 2 bytes.
    if (this.styles.size() >= 255)
      totalSize += 2;
    for (int i = 0; i < this.styles.size(); i++) {
      LineStyle ls = this.styles.get(i);
      totalSize += ls.getSize(version);
    }
    return totalSize;
  }

  /**
   * Writes the array of line styles to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    int count = this.styles.size();
    // A count of exactly 255 must also use the extended form, since 255 in the first byte means
    // the extended count follows.
    if (count >= 255) {
      os.writeUI8(255);
      os.writeUI16(count);
    }
    else
      os.writeUI8(count);
    for (int i = 0; i < count; i++)
      this.styles.get(i).write(os);
  }

  /**
   * Reads an array of line styles from the input stream.
   * 
   * @param is the input stream.
   * @param useRgba <code>true</code> if use RGBA color, otherwise RGB color.
   * @param useLineStyle2 <code>true</code> if use <code>LINESTYLE2</code>
   *          structure, otherwise <code>LINESTYLE</code> structure.
   * @throws IOException if an I/O error occurs.
   */
  public static LineStyleArray read(SwfInputStream is, boolean useRgba,
      boolean useLineStyle2) throws IOException {
    int count = is.readUI8();
    // 255 is the escape value: the real count follows as 16 bits.
    if (count == 255)
      count = is.readUI16();
    LineStyleArray lsa = new LineStyleArray();
    // useRgba applies only to LINESTYLE records; LINESTYLE2 always reads RGBA.
    if (useLineStyle2)
      for (int i = 0; i < count; i++)
        lsa.styles.add(LineStyle2.read(is));
    else
      for (int i = 0; i < count; i++)
        lsa.styles.add(LineStyle.read(is, useRgba));
    return lsa;
  }
}
