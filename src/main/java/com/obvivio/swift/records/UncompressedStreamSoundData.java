/*
 * Holds raw streaming sound bytes and writes them out unchanged; its size is the array length, so
 * the array must not be null.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * Uncompressed Streaming Sound Data
 * 
 */
public class UncompressedStreamSoundData extends StreamSoundData {

	private byte[] data;

	public UncompressedStreamSoundData(byte[] rawData) {
		this.data = rawData;
	}

	@Override
	public int getSize(int version) throws IOException {
		return this.data.length;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.write(this.data);
	}

}
