package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Represents a <code>SEEKSAMPLES</code> and MP3 frame data. This class is
 * used by <code>DefineSound</code> tag.
 */
public class MP3SoundData implements SwfWritable {
  private int seekSamples;
  private byte[] mp3Frames;

  /**
   * Creates a <code>MP3SoundData</code> record.
   * 
   * @param seekSamples number of samples to skip.
   * @param mp3Frames MP3 frames.
   */
  public MP3SoundData(int seekSamples, byte[] mp3Frames) {
    this.seekSamples = seekSamples;
    this.mp3Frames = mp3Frames;
  }

  public int getSize(int version) throws IOException {
    // Two bytes for the seek sample count, followed by the raw frames with no length prefix.
    return 2 + this.mp3Frames.length;
  }

  /**
   * Writes the <code>MP3SoundData</code> to the output stream.
   * 
   * @param os the output stream.
   * @throws IOException if an I/O error occurs.
   */
  public void write(SwfOutputStream os) throws IOException {
    // The seek count is written signed, so values above 32767 cannot be represented.
    os.writeSI16(this.seekSamples);
    // Frames are written as given, so the caller must supply complete MP3 frame data.
    os.write(this.mp3Frames);
  }
}
