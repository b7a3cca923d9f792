package com.obvivio.swift.io;

import java.io.IOException;

/**
 * A record that fills itself from the stream, given the SWF version.
 */
public interface SwfReadable {
	void read(SwfInputStream sis, int version) throws IOException;
}
