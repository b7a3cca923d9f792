/*
 * A 15-bit RGB pixel packed into two bytes: one reserved zero bit, then 5 bits each for red, green
 * and blue.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class PIX15 extends PIXData {
	private int r, g, b;

	public PIX15(int red, int green, int blue) {
		this.r = red;
		this.g = green;
		this.b = blue;
	}
	
	@Override
	public int getSize(int version) throws IOException {
		return 2;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.writeUB(1, 0);
		os.writeUB(5, r);
		os.writeUB(5, g);
		os.writeUB(5, b);
		os.flushBits();
	}

	public static PIX15 read(SwfInputStream is) throws IOException{
		// The leading reserved bit is read and discarded.
		is.readUB(1);
		int r = (int) is.readUB(5);
		int g = (int) is.readUB(5);
		int b = (int) is.readUB(5);
		
		// Clears bit state after the 16 bits so the next record starts byte-aligned.
		is.cleanBits();
		
		return new PIX15(r, g, b);
	}
}
