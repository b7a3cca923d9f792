/*
 * Ordered list of morph line styles, read and written as a counted array. Entries are written
 * polymorphically, so the list may hold MorphLineStyle or MorphLineStyle2 objects; on reading, the
 * caller's useLineStyle2 flag decides which type every entry is parsed as.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MorphLineStyles implements SwfWritable {
	private List<MorphLineStyle> styles;

	public MorphLineStyles() {
		this.styles = new ArrayList<MorphLineStyle>();
	}

	/**
	 * Returns 0 for null, otherwise the 1-based position of an equal existing entry or of the
	 * newly appended one.
	 */
	public int addStyle(MorphLineStyle style) {
		if (style == null)
			return 0;

		for (int i = 0; i < styles.size(); ++i) {
			MorphLineStyle ls = styles.get(i);
			if (ls.equals(style))
				return i + 1;
		}
		styles.add(style);
		return styles.size();
	}

	public MorphLineStyle get(int i) {
		return styles.get(i);
	}

	public int size() {
		return styles.size();
	}

	public int getSize(int version) throws IOException {
		int totalSize = 1;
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

	public static MorphLineStyles read(SwfInputStream is, boolean useLineStyle2) throws IOException {
		// A first byte of 0xFF means the real count follows as a 16-bit value, matching write's
		// escape for counts of 255 or more.
		int count = is.readUI8();
		if (count == 0xFF)
			count = is.readUI16();
		MorphLineStyles mlsa = new MorphLineStyles();
		
		if (useLineStyle2){
			for (int i = 0; i < count; ++i) {
				mlsa.styles.add(MorphLineStyle2.read(is));
			}
		} else {
			for (int i = 0; i < count; ++i) {
				mlsa.styles.add(MorphLineStyle.read(is));
			}
		}
		
		return mlsa;
	}
}
