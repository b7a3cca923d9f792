/*
 * Holds the X and Y alignment zones of one glyph; either one may be null. Write emits a count byte
 * of 2, then both zone slots, using four zero bytes for a missing axis, and then a flag byte
 * saying which axes exist. Read always reads both slots and drops any whose flag is clear.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class ZoneRecord implements SwfWritable {

	private ZoneData dataX;

	private ZoneData dataY;

	public ZoneRecord(ZoneData dataX, ZoneData dataY) {
		this.dataX = dataX;
		this.dataY = dataY;
	}

	@Override
	public int getSize(int version) throws IOException {
		// 1 count byte + 4 + 4 zone bytes + 1 flag byte, always the same whether an axis exists or
		// not.
		return 10;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.writeUI8(2); // Number of Zone Data
		if (this.dataX != null)
			os.write(this.dataX);
		else
			os.writeUI32(0);
		if (this.dataY != null)
			os.write(this.dataY);
		else
			os.writeUI32(0);
		os.writeUB(1, this.dataX != null ? 1 : 0); // Has X
		os.writeUB(1, this.dataY != null ? 1 : 0); // Has Y
		os.writeUB(6, 0); // Reserved
		os.flushBits();
	}

	public static ZoneRecord read(SwfInputStream is) throws IOException {
		// The count is ignored; exactly two zone slots are always read.
		is.readUI8(); // Number of Zone Data
		ZoneData dataX = ZoneData.read(is);
		ZoneData dataY = ZoneData.read(is);
		boolean hasX = is.readUB(1) == 1;
		boolean hasY = is.readUB(1) == 1;
		if (!hasX)
			dataX = null;
		if (!hasY)
			dataY = null;
		is.readUB(6); // Reserved
		is.cleanBits();
		return new ZoneRecord(dataX, dataY);
	}

}
