/*
 * Reads and writes the font align zones tag: a UI16 font id, a 2-bit CSM hint, six reserved zero
 * bits, then zone records filling the rest of the tag. On reading, the record count comes from the
 * remaining payload size, taking each record as ten bytes.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ZoneRecord;

import java.io.IOException;

public class DefineFontAlignZones extends SwfTag {

	private int fontId;
	private int csmTableHint; // 0 = thin, 1 = medium, 2 = thick
	private ZoneRecord[] zoneTable;

	DefineFontAlignZones() {
		super(TAG_DEFINEFONTALIGNZONES);
	}

	public DefineFontAlignZones(int fontId, int csmTableHint, ZoneRecord[] zoneTable) {
		super(TAG_DEFINEFONTALIGNZONES);

		this.fontId = fontId; // font's ID
		this.csmTableHint = csmTableHint; /* 0 = thin, 1 = medium, 2 = thick */
		this.zoneTable = zoneTable;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		int size;
		size = 3; /* 2 (fontId) + 2 bits (csmTableHint) + 6 bits reserved */
		for (int i = 0; i < zoneTable.length; i++)
			size += zoneTable[i].getSize(version);
		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		super.write(os);

		os.writeUI16(fontId);
		os.writeUB(2, csmTableHint);
		os.writeUB(6, 0); /* reserved bits */
		// Each record is written through the stream's write overload, and its size counts toward
		// getTagLength.
		for (int i = 0; i < zoneTable.length; i++)
			os.write(zoneTable[i]);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		fontId = is.readUI16();
		csmTableHint = (int) is.readUB(2);
		is.readUB(6); // reserved bits
		// This check runs after the three header bytes have already been consumed.
		if (dataSize < 3)
			throw new IOException("Invalid DefineFontAlignZones tag length");
		// Example: dataSize 23 gives (23 − 3) / 10 = 2 records; a remainder that is not a multiple
		// of ten is left unread.
		zoneTable = new ZoneRecord[(dataSize - 3) / 10];
		for (int i = 0; i < zoneTable.length; i++)
			zoneTable[i] = ZoneRecord.read(is);
	}
}
