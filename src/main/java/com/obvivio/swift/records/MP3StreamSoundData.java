package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a <code>SoundStreamBlock</code> MP3 format tag.
 */
public class MP3StreamSoundData implements SwfWritable {
  private int sampleCount;
  private MP3SoundData data;

  /**
   * Creates a <code>MP3StreamSoundData</code> record.
   * 
   * @param sampleCount the numbers of samples in the <code>data</code>
   *          argument.
   * @param data the sound data to append.
   */
  public MP3StreamSoundData(int sampleCount, MP3SoundData data) {
    this.sampleCount = sampleCount;
    this.data = data;
  }

  public int getSize(int version) throws IOException {
    // Two bytes for the sample count plus the nested sound data, which carries its own seek field.
    return 2 + this.data.getSize(version);
  }

  /**
   * Writes the <code>MP3StreamSoundData</code> to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The sample count goes before the nested data, which includes its own seek samples and
    // frames.
    os.writeUI16(this.sampleCount);
    os.write(this.data);
  }
}
