/*
 * Represents one tag of a SWF-style stream as a code and a body length. It computes and writes the
 * 2- or 6-byte header and leaves the body to subclasses. Subclasses override getTagLength to
 * report their body size and extend write and read, calling super.write first so the header comes
 * before the body.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfReadable;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public abstract class SwfTag implements SwfWritable, SwfReadable, SwfConstants {
	
	protected int tagCode;
	protected int tagLength;

	public SwfTag(int tagCode) {
		this.tagCode = tagCode;
	}
	
	public SwfTag(int tagCode, int tagLength) {
		this.tagCode = tagCode;
		this.tagLength = tagLength;
	}
	
	protected int sizeOfString(String s) throws UnsupportedEncodingException {
		return SwfUtil.sizeOfString(s);
	}
	
	protected static int sizeOfEncodedU32(long value) {
		return SwfUtil.sizeOfEncodedU32(value);
	}
	
	/**
	 * Return the total size of this tag including its tag header.
	 * Has to be recalculated.
	 */
	public int getSize(int version) throws IOException {
		// Stored first because getTagHeaderSize reads tagLength; with a stale value, a body that
		// grew past 62 bytes would still be counted with a 2-byte header.
		tagLength = getTagLength(version);
		return getTagHeaderSize() + tagLength;
	}
	
	protected int getTagLength(int version) throws IOException {
		return tagLength;
	}

	protected int getTagHeaderSize() {
		// Lengths 0 to 62 fit in the six low bits of the first byte; 63 or more use the marker
		// 0x3f plus a 4-byte length, 6 bytes in all.
		return (tagLength >= 0x3f) ? 6 : 2;
	}
	
	protected void writeTagHeader(SwfOutputStream os) throws IOException {
		if (tagLength >= 0x3f) {
			// The code's low two bits go into the top of the first byte and the rest into the
			// second, e.g. code 9 with length 3 gives bytes 0x43 and 0x02.
			os.writeUI8(((tagCode & 0x3) << 6) | 0x3f);
			os.writeUI8((tagCode>>2) & 0xff);
			os.writeSI32(tagLength);
		}
		else {
			os.writeUI8(((tagCode & 0x3) << 6) | (tagLength & 0x3f));
			os.writeUI8((tagCode>>2) & 0xff);
		}
	}

	public void write(SwfOutputStream os) throws IOException {
		writeTagHeader(os);
	}

	public void read(SwfInputStream is, int dataSize) throws IOException {
		tagLength = dataSize;
	}
	
	public String toString() {
		String name = getClass().getName();
		String hex = Integer.toHexString(tagCode);
		if (hex.length() == 1) {
			hex = '0' + hex;
		}
		return name.substring(name.lastIndexOf('.') + 1) + " [tagCode: " + tagCode + '(' + "0x" + hex + ')'
				+ ", tagLength: " + tagLength + ']';
	}
}
