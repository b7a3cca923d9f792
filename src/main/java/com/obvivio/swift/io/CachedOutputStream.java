package com.obvivio.swift.io;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Caches the bytes written to it: they stay in memory up to the threshold; past it, when the disk
 * cache is allowed, the bytes go on into a temporary file. flushCache writes every cached byte, in
 * order, to another stream; close releases the file.
 */
public class CachedOutputStream extends OutputStream {
	private int threshold;
	private boolean allowDisk;

	private ByteArrayOutputStream memory = new ByteArrayOutputStream();
	private File file;
	private OutputStream fileStream;

	/**
	 * @param threshold
	 *            bytes kept in memory before the disk cache takes over
	 * @param allowDisk
	 *            if it's false, all bytes stay in memory whatever their count
	 */
	public CachedOutputStream(int threshold, boolean allowDisk) {
		this.threshold = threshold;
		this.allowDisk = allowDisk;
	}

	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		// The switch is decided before the bytes are written. A write that would pass the
		// threshold goes wholly to the file, even into an empty memory; reaching it exactly stays
		// in memory. From then on every byte goes to the file, so memory holds only the start.
		if (fileStream == null && allowDisk && memory.size() + len > threshold) {
			file = File.createTempFile("swfcache", ".tmp");
			// Removes a file whose stream is never closed.
			file.deleteOnExit();
			fileStream = new BufferedOutputStream(new FileOutputStream(file));
		}
		if (fileStream != null) {
			fileStream.write(b, off, len);
		}
		else {
			memory.write(b, off, len);
		}
	}

	public void flush() throws IOException {
		if (fileStream != null) {
			fileStream.flush();
		}
	}

	/**
	 * Writes the bytes held in memory, then those in the temporary file, to the stream.
	 */
	public void flushCache(OutputStream os) throws IOException {
		// Memory holds the earlier bytes, so it is written first.
		memory.writeTo(os);
		if (file != null) {
			// Pushes buffered bytes into the file before it is read back.
			fileStream.flush();
			InputStream is = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n = is.read(buffer); n >= 0; n = is.read(buffer)) {
					os.write(buffer, 0, n);
				}
			}
			finally {
				is.close();
			}
		}
		os.flush();
	}

	/**
	 * Closes and deletes the temporary file, if one was made.
	 */
	public void close() throws IOException {
		if (fileStream != null) {
			// The file is closed before it is deleted, since an open file may not delete on every
			// system.
			fileStream.close();
			fileStream = null;
			file.delete();
			file = null;
		}
	}
}
