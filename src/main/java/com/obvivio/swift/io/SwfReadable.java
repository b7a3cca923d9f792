package com.obvivio.swift.io;

import java.io.IOException;

/**
 * A record that fills itself from the stream, given the size of its data.
 */
public interface SwfReadable {
	void read(SwfInputStream sis, int dataSize) throws IOException;
}
