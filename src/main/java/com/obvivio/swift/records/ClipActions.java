/*
 * Serializes the list of clip action records for a clip. The layout is a reserved zero word, the
 * union of every record's event flags, each record in turn, and a zero terminator. The terminator
 * is 2 bytes when the version is at most 5 and 4 bytes otherwise. read walks the same layout and
 * uses the caller's dataSize to decide how many records to parse.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List of action records
 */
public class ClipActions implements SwfWritable, SwfConstants {
	private ClipEventFlags allEventFlags = new ClipEventFlags();
	private List clipActionRecords = new ArrayList();

	public List getClipActionRecords() {
		return Collections.unmodifiableList(clipActionRecords);
	}

	public void addClipActionRecord(ClipActionRecord clipActionRecord) {
		clipActionRecords.add(clipActionRecord);
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) throws IOException {
		// Counts 2 bytes for the reserved word, then adds the flag union, the records and the
		// terminator.
		int totalSize = 2 + allEventFlags.getSize(version);

		for (int i = 0; i < clipActionRecords.size(); ++i) {
			totalSize += ((ClipActionRecord) clipActionRecords.get(i)).getSize(version);
		}

		if (version <= SWF_VERSION_5) {
			totalSize += 2;
		} else {
			totalSize += 4;
		}

		return totalSize;
	}

	/**
	 * 
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		os.writeUI16(0);

		for (int i = 0; i < clipActionRecords.size(); ++i) {
			ClipActionRecord rec = (ClipActionRecord) clipActionRecords.get(i);
			// merge only sets bits. allEventFlags therefore keeps every bit it already holds,
			// including bits from an earlier read, and gains each record's bits.
			allEventFlags.merge(rec.getClipEventFlags());
		}

		allEventFlags.write(os);

		for (int i = 0; i < clipActionRecords.size(); ++i) {
			((ClipActionRecord) clipActionRecords.get(i)).write(os);
		}

		if (os.getVersion() <= SWF_VERSION_5) {
			os.writeUI16(0);
		} else {
			os.writeUI32(0);
		}
	}

	public static ClipActions read(SwfInputStream is, int dataSize) throws IOException {
		ClipActions ca = new ClipActions();
		int version = is.getVersion();

		is.readUI16();

		ca.allEventFlags = ClipEventFlags.read(is);

		// This is the number of bytes left for records after the header and terminator. For
		// version 6 and a dataSize of 50, it is 50 - 2 - 4 - 4 = 40.
		int actionSize = dataSize - 2 - ca.allEventFlags.getSize(version);

		if (version <= SWF_VERSION_5) {
			actionSize -= 2;
		} else {
			actionSize -= 4;
		}

		ClipActionRecord ar;

		while (actionSize > 0) {
			ar = ClipActionRecord.read(is);
			ca.clipActionRecords.add(ar);
			actionSize -= ar.getSize(version);
		}

		if (version <= SWF_VERSION_5) {
			is.readUI16();
		} else {
			is.readUI32();
		}

		return ca;
	}
}
