/*
 * Writes color-mapped bitmap data: each color table entry in order, then the raw pixel bytes.
 * getSize sums the same parts. The table length itself is not written here.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * Color map data
 */
public class ColorMapData implements SwfWritable {
	private Rgb[] colorTable;
	private byte[] pixelData;

	public ColorMapData(Rgb[] colorTable, byte[] pixelData) {
		this.colorTable = colorTable;
		this.pixelData = pixelData;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) throws IOException {
		// Pixel bytes count one for one, and each color adds whatever its own getSize reports.
		int size = pixelData.length;

		for (int i = 0; i < colorTable.length; i++) {
			size += colorTable[i].getSize(version);
		}

		return size;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		for (int i = 0; i < colorTable.length; i++) {
			os.write(colorTable[i]);
		}

		os.write(pixelData);
	}
}
