/*
 * A morph gradient stored as a one-byte record count followed by its MorphGradRecord entries; read
 * builds it through the private empty constructor, while outside callers must supply at least a
 * first record.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MorphGradient implements SwfWritable {
	private List<MorphGradRecord> gradRecords;

	private MorphGradient() {
		gradRecords = new ArrayList<MorphGradRecord>();
	}

	public MorphGradient(MorphGradRecord firstRecord) {
		this();
		gradRecords.add(firstRecord);
	}

	public void addRecord(MorphGradRecord record) {
		gradRecords.add(record);
	}

	public int getSize(int version) throws IOException {
		// Starts at 1 for the count byte that write emits, then adds each record's own size, so an
		// empty list still takes one byte.
		int size = 1;
		for (int i = 0; i < gradRecords.size(); ++i) {
			size += gradRecords.get(i).getSize(version);
		}

		return size;
	}

	public void write(SwfOutputStream os) throws IOException {
		os.writeUI8(gradRecords.size());
		for (int i = 0; i < gradRecords.size(); ++i)
			os.write(gradRecords.get(i));
	}

	public static MorphGradient read(SwfInputStream is) throws IOException {
		MorphGradient mg = new MorphGradient();
		int len = is.readUI8();
		for (int i = 0; i < len; ++i) {
			mg.gradRecords.add(MorphGradRecord.read(is));
		}
		return mg;
	}
}
