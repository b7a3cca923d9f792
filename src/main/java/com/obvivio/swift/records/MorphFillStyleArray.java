/*
 * Holds the fill styles of a morph shape as an ordered list and reads or writes them as a counted
 * array, with each entry delegating to MorphFillStyle.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MorphFillStyleArray implements SwfWritable {
	private List<MorphFillStyle> styles;

	public MorphFillStyleArray() {
		this.styles = new ArrayList<MorphFillStyle>();
	}

	/**
	 * Returns a 1-based index: 0 for null, the position of an existing equal entry, or the new
	 * size after appending; MorphFillStyle.equals falls back to Object.equals, so only the same
	 * instance is matched.
	 */
	public int addStyle(MorphFillStyle style) {
		if (style == null)
			return 0;

		for (int i = 0; i < styles.size(); ++i) {
			MorphFillStyle fs = styles.get(i);
			if (fs.equals(style))
				return i + 1;
		}
		styles.add(style);
		return styles.size();
	}

	public MorphFillStyle get(int i) {
		return styles.get(i);
	}

	public int size() {
		return styles.size();
	}

	public int getSize(int version) throws IOException {
		int totalSize = 1;
		// Counts of 255 or more use an 0xFF escape byte followed by a 16-bit count, so 300 styles
		// take 3 header bytes instead of 1.
		if (styles.size() >= 0xFF)
			totalSize += 2;

		for (int i = 0; i < styles.size(); ++i) {
			totalSize += styles.get(i).getSize(version);
		}

		return totalSize;
	}

	public void write(SwfOutputStream os) throws IOException {
		int count = styles.size();
		if (count >= 0xFF) {
			os.writeUI8(0xFF);
			os.writeUI16(count);
		} else
			os.writeUI8(count);

		for (int i = 0; i < count; ++i) {
			styles.get(i).write(os);
		}
	}

	public static MorphFillStyleArray read(SwfInputStream is) throws IOException {
		int count = is.readUI8();
		if (count == 0xFF)
			count = is.readUI16();
		MorphFillStyleArray mfsa = new MorphFillStyleArray();
		for (int i = 0; i < count; ++i) {
			mfsa.styles.add(MorphFillStyle.read(is));
		}
		return mfsa;
	}
}
