/*
 * One morph gradient stop that pairs a start ratio and colour with an end ratio and colour, read
 * and written in the same interleaved order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class MorphGradRecord implements SwfWritable {
	private int startRatio, endRatio;
	private Rgba startColor, endColor;

	/**
	 * Left empty for read, which fills every field straight from the stream.
	 */
	private MorphGradRecord() {
		// empty
	}

	public MorphGradRecord(int startRatio, Rgba startColor, int endRatio, Rgba endColor) {
		this.startRatio = startRatio;
		this.startColor = startColor;
		this.endRatio = endRatio;
		this.endColor = endColor;
	}

	public int getSize(int version) throws IOException {
		// Two bytes for the start and end ratios, each written as a single byte, plus the sizes of
		// both colours.
		return 2 + (startColor.getSize(version) + endColor.getSize(version));
	}

	public void write(SwfOutputStream os) throws IOException {
		os.writeUI8(startRatio);
		os.write(startColor);
		os.writeUI8(endRatio);
		os.write(endColor);
	}

	public static MorphGradRecord read(SwfInputStream is) throws IOException {
		MorphGradRecord mgr = new MorphGradRecord();
		mgr.startRatio = is.readUI8();
		mgr.startColor = Rgba.read(is);
		mgr.endRatio = is.readUI8();
		mgr.endColor = Rgba.read(is);
		return mgr;
	}
}
