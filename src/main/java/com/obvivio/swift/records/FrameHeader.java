package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * FrameHeader marshalls data found in a SWF file header.
 */
public class FrameHeader implements SwfWritable
{
	/**
	 * The frame size rectangle comes first in the header, and its length varies.
	 */
	private Rect frameSize;
	private double frameRate;
	private int frameCount;

	/**
	 * Create a SWF Frame Header.
	 *
	 * @param size The defining rectangle for the movie size to be used by the
	 * viewer.
	 * @param rate The frame rate for displaying movie images. 
	 * @param count The number of frames in the movie.
	 */
	public FrameHeader(Rect size, double rate, int count)
	{
		frameSize = size;
		frameRate = rate;
		frameCount = count;
	}
	
	/**
	 * Get the defining rectangle for the movie size to be used by the viewer.
	 *
	 * @return The rectangle defining the movie size.
	 */
	public Rect getFrameSize(){ return frameSize; }

	/**
	 * Get frame rate for the time interval between displaying frames.
	 *
	 * @return The rate in frames per second in a fixed size.
	 */	public double getFrameRate(){ return frameRate; }

	/**
	 * Get the number of frames in the movie.
	 *
	 * @return The number of frames.
	 */
	public int getFrameCount(){ return frameCount; }

	public int getSize(int version)
	{
		// The 4 bytes are the FIXED8 rate (2 bytes) and the UI16 frame count (2 bytes).
		return frameSize.getSize(version) + 4;
	}

	public void write(SwfOutputStream os) throws IOException
	{
		frameSize.write(os);
		// The rate is 8.8 fixed point, so it is kept to 1/256 precision and must stay below 256.
		os.writeFIXED8(frameRate);
		// The frame count is a UI16, so it ranges from 0 to 65535.
		os.writeUI16(frameCount);
	}
	
	public String toString()
	{
		return "{frameSize: " + (frameSize == null ? "{}" : frameSize.toString()) + ", frameRate: " + frameRate + ", frameCount: " + frameCount + "}";
	}
	
	/**
	 * Read in the SWF header block. This includes the frame size, frame rate,
	 * and frame count.
	 *
	 * @param is The marshall wrapper to read from the (compressed) byte array.
	 * @return A SWF header object with the size, rate, and count data
	 * populated.
	 */
	public static FrameHeader read(SwfInputStream is) throws IOException
	{
		Rect frameSize = Rect.read(is);
		// The rate is unsigned 8.8 fixed point, so rates of 128 and more read back as written.
		double frameRate = is.readUI16() / 256.0;
		int frameCount = is.readUI16();
		return new FrameHeader(frameSize, frameRate, frameCount);
	}
}
