package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a gradient structure in a <code>FILLSTYLE</code> record.
 */
public class Gradient implements SwfWritable {
  protected int spreadMode;
  protected int interpolationMode;
  protected List<GradRecord> gradRecords;

  /**
   * Used only by read, which fills in the modes and records directly from the stream.
   */
  private Gradient() {
    this.gradRecords = new ArrayList<GradRecord>();
  }

  /**
   * Creates a gradient structure.
   * 
   * @param spreadMode one of the spread modes of the gradient.
   *          <ul>
   *          <li>0: Pad mode.
   *          <li>1: Reflect mode.
   *          <li> 2: Repeat mode.
   *          <li> 3: Reserved.
   *          </ul>
   * @param interpolationMode one of the interpolation modes of the gradient.
   *          <ul>
   *          <li> 0: RGB mode interpolation.
   *          <li> 1: Linear RGB mode interpolation.
   *          <li> 2: Reserved.
   *          <li> 3: Reserved.
   *          </ul>
   * @param firstRecord the first record of the gradient.
   */
  public Gradient(int spreadMode, int interpolationMode,
      GradRecord firstRecord) {
    this.spreadMode = spreadMode;
    this.interpolationMode = interpolationMode;
    this.gradRecords = new ArrayList<GradRecord>();
    this.gradRecords.add(firstRecord);
  }

  /**
   * Gets one of the spread modes of the gradient.
   * 
   * @return One of the values:
   *         <ul>
   *         <li>0: Pad mode.
   *         <li>1: Reflect mode.
   *         <li> 2: Repeat mode.
   *         <li> 3: Reserved.
   *         </ul>
   */
  public int getSpreadMode() {
    return this.spreadMode;
  }

  /**
   * Gets one of the interpolation modes of the gradient.
   * 
   * @return One of the values:
   *         <ul>
   *         <li> 0: RGB mode interpolation.
   *         <li> 1: Linear RGB mode interpolation.
   *         <li> 2: Reserved.
   *         <li> 3: Reserved.
   *         </ul>
   */
  public int getInterpolationMode() {
    return this.interpolationMode;
  }

  /**
   * Gets an unmodifiable list of <code>GradRecord</code> objects used to
   * create the gradient.
   */
  public List<GradRecord> getGradRecords() {
    return Collections.unmodifiableList(this.gradRecords);
  }

  /**
   * Adds a gradient record to the gradient.
   * 
   * @param record the gradient record.
   */
  public void addGradRecord(GradRecord record) {
    // The record count is written in 4 bits, so at most 15 records fit; further records are
    // silently dropped.
    if (this.gradRecords.size() < 15)
      this.gradRecords.add(record);
  }

  public int getSize(int version) throws IOException {
    // One byte holds the spread mode, interpolation mode and record count packed together.
    int totalSize = 1;
    for (int i = 0; i < this.gradRecords.size(); i++) {
      GradRecord record = this.gradRecords.get(i);
      totalSize += record.getSize(version);
    }
    return totalSize;
  }

  /**
   * Writes the gradient to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The header byte must start on a byte boundary; flushing first pads any pending bits from
    // earlier fields.
    os.flushBits();
    os.writeUB(2, this.spreadMode);
    os.writeUB(2, this.interpolationMode);
    // 2 + 2 + 4 bits fill exactly one byte, which the next flush completes before the byte-aligned
    // records.
    os.writeUB(4, this.gradRecords.size());
    os.flushBits();
    for (int i = 0; i < this.gradRecords.size(); i++) {
      this.gradRecords.get(i).write(os);
    }
  }

  /**
   * A constant hash keeps this consistent with equals, which compares modes and all records in
   * order.
   */
  public int hashCode() {
    return 0;
  }

  public boolean equals(Object obj) {
    if (obj instanceof Gradient
        && (obj.getClass().isInstance(this))) {
      Gradient that = (Gradient) obj;
      if (this.spreadMode != that.spreadMode
          || this.interpolationMode != that.interpolationMode
          || this.gradRecords.size() != that.gradRecords.size())
        return false;
      for (int i = 0; i < this.gradRecords.size(); i++) {
        GradRecord thisRecord = this.gradRecords.get(i);
        GradRecord thatRecord = that.gradRecords.get(i);
        if ((thisRecord == null && thatRecord != null)
            || (thisRecord != null && !thisRecord.equals(thatRecord)))
          return false;
      }
      return true;
    }
    return false;
  }

  public static Gradient read(SwfInputStream is, boolean useRgba) throws IOException {
    Gradient gd = new Gradient();
    // Discards leftover bits so the header byte is read from a byte boundary, matching write.
    is.cleanBits();
    gd.spreadMode = (int) is.readUB(2);
    gd.interpolationMode = (int) is.readUB(2);
    int gradSize = (int) is.readUB(4);
    is.cleanBits();
    // A count above 15 cannot occur from 4 bits, so addGradRecord never drops a record here.
    for (int i = 0; i < gradSize; i++)
      gd.addGradRecord(GradRecord.read(is, useRgba));
    return gd;
  }
}
