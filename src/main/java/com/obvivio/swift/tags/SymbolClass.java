/*
 * Pairs character ids with names in two parallel arrays. The public constructor takes both arrays
 * and precomputes the body length, while the package-private one serves the factory, which fills
 * the arrays through read. Write and read share one layout: a 16-bit count, then an id and a
 * string per entry.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class SymbolClass extends SwfTag {
	
	private int[] ids;
	private String[] names;
		
	SymbolClass() {
		super(TAG_SYMBOLCLASS);
	}

	public SymbolClass(int[] tagIds, String[] names) throws IOException {
		super(TAG_SYMBOLCLASS);
		this.ids = tagIds;
		this.names = names;
		// Two bytes for the count, then per entry a 2-byte id plus the string's encoded size;
		// ids.length sets the count, so names needs at least as many entries.
		int size = 2;
		for (int i = 0; i < ids.length; i++) {
			size += 2 + sizeOfString(names[i]);
		}
		tagLength = size;
	}
	
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(ids.length);
		for (int i = 0; i < ids.length; i++) {
			os.writeUI16(ids[i]);
			os.writeSTRING(names[i]);
		}
	}

	public void read(SwfInputStream is, int dataSize) throws IOException {
		tagLength = dataSize;
		int len = is.readUI16();
		ids = new int[len];
		names = new String[len];
		for (int i = 0; i < len; i++) {
			ids[i] = is.readUI16();
			names[i] = is.readSTRING(); 
		}
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			sb.append('<').append(ids[i]);
			sb.append(", ").append(names[i]).append('>');
		}
		return super.toString() + "{<id, name>: " + sb.toString() + '}';
	}
}
