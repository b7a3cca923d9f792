/*
 * A 24-bit RGB pixel stored as four bytes: a reserved zero byte, then red, green and blue.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class PIX24 extends PIXData {
	private int r, g, b;

	public PIX24(int red, int green, int blue) {
		this.r = red;
		this.g = green;
		this.b = blue;
	}
	
	@Override
	public int getSize(int version) throws IOException {
		return 4;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.writeUI8(0);
		os.writeUI8(r);
		os.writeUI8(g);
		os.writeUI8(b);
	}

	public static PIX24 read(SwfInputStream is) throws IOException{
		// Skips the reserved leading byte, which write always sets to 0.
		is.readUI8();
		int r = is.readUI8();
		int g = is.readUI8();
		int b = is.readUI8();

		return new PIX24(r, g, b);
	}
}
