package com.obvivio.swift.io;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads a zlib-compressed block of known length from a stream and gives back its inflated bytes;
 * the reverse of ZlibWritable.
 */
public class ZlibReader {

	private ZlibReader() {
	}

	/**
	 * Reads exactly length compressed bytes from the stream and inflates them.
	 */
	public static byte[] read(InputStream is, int length) throws IOException {
		byte[] compressed = new byte[length];
		int off = 0;
		// read may return fewer bytes than asked, so it is called until all have come.
		while (off < length) {
			int n = is.read(compressed, off, length - off);
			if (n < 0) {
				throw new EOFException("zlib data ends after " + off + " of " + length + " bytes");
			}
			off += n;
		}
		Inflater inflater = new Inflater();
		inflater.setInput(compressed);
		// The size is only a first guess; the buffer grows as needed.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(length * 2);
		byte[] buffer = new byte[4096];
		try {
			// Bytes past the end of the zlib stream within length are ignored.
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				// Without this check, data that ends early, or asks for a preset dictionary that
				// is never given, would loop forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new EOFException("zlib data is truncated");
				}
				baos.write(buffer, 0, n);
			}
		}
		catch (DataFormatException e) {
			throw new IOException("bad zlib data: " + e.getMessage(), e);
		}
		finally {
			// Frees the inflater's native memory, also after an error.
			inflater.end();
		}
		return baos.toByteArray();
	}
}
