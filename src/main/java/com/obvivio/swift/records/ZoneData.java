/*
 * Holds one axis of an alignment zone as a coordinate and a range. Each value is stored as a
 * 16-bit float, so a zone takes 4 bytes, and read and write both keep the same order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class ZoneData implements SwfWritable {

	private float coord;

	private float range;

	public ZoneData(float alignmentCoord, float range) {
		this.coord = alignmentCoord;
		this.range = range;
	}

	public float getAlignmentCoord() {
		return this.coord;
	}

	public float getRange() {
		return this.range;
	}

	@Override
	public int getSize(int version) throws IOException {
		return 4;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// Values are narrowed to 16 bits here, so a value read back may not equal the float that
		// was given.
		os.writeFLOAT16(this.coord);
		os.writeFLOAT16(this.range);
	}

	public static ZoneData read(SwfInputStream is) throws IOException {
		float coord = is.readFLOAT16();
		float range = is.readFLOAT16();
		return new ZoneData(coord, range);
	}

}
