/*
 * A morph line style with start and end widths and colours; MorphLineStyle2 extends it and reuses
 * these protected fields.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class MorphLineStyle implements SwfWritable {
	protected int startWidth, endWidth;
	protected Rgba startColor, endColor;

	/**
	 * Used by read, which sets every field from the stream.
	 */
	protected MorphLineStyle() {
		// empty
	}

	public MorphLineStyle(int startWidth, Rgba startColor, int endWidth, Rgba endColor) {
		this.startWidth = startWidth;
		this.startColor = startColor;
		this.endWidth = endWidth;
		this.endColor = endColor;
	}

	public int getSize(int version) throws IOException {
		// Both 16-bit widths come first in the stream, then both colours, unlike the constructor's
		// start/end pairing of arguments; read follows the same width-then-colour order.
		return 2 + 2 + (startColor.getSize(version) + endColor.getSize(version));
	}

	public void write(SwfOutputStream os) throws IOException {
		os.writeUI16(startWidth);
		os.writeUI16(endWidth);
		os.write(startColor);
		os.write(endColor);
	}

	public static MorphLineStyle read(SwfInputStream is) throws IOException {
		MorphLineStyle mls = new MorphLineStyle();
		mls.startWidth = is.readUI16();
		mls.endWidth = is.readUI16();
		mls.startColor = Rgba.read(is);
		mls.endColor = Rgba.read(is);
		return mls;
	}
}
