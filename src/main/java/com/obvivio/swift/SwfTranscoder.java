package com.obvivio.swift;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.FileHeader;
import com.obvivio.swift.records.FrameHeader;
import com.obvivio.swift.records.SWFHeader;
import com.obvivio.swift.tags.SwfTag;
import com.obvivio.swift.tags.SwfTagFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * A SWF stream transcoder is a tool kit used to parse a Flash document and read
 * all data headers and iterate Flash tags. It uses Tag as the smallest internal
 * transcoding unit.
 * 
 */
public class SwfTranscoder implements SwfConstants {

	private SwfInputStream is;

	private FileHeader fileHeader;

	private FrameHeader frameHeader;

	private boolean read;

	/**
	 * Constructor.
	 * 
	 * @param swfStream
	 * @throws IOException
	 */
	public SwfTranscoder(InputStream swfStream) throws IOException {
		is = new SwfInputStream(swfStream);
		this.fileHeader = FileHeader.read(is);
		// The stream version must be set before any further record is read, since record layouts
		// depend on it.
		is.setVersion(fileHeader.getVersion());

		if (fileHeader instanceof SWFHeader) {
			if (((SWFHeader) fileHeader).isCompressed()) {
				// Compression starts right after the file header, matching how the body was
				// written, and must be enabled before the frame header is read.
				is.enableCompression();
			}
			// Only SWF headers carry a frame header; for other header types getFrameHeader returns
			// null.
			frameHeader = FrameHeader.read(is);
		}
	}

	/**
	 * Gets the file header information of current Flash.
	 * 
	 * @return file header
	 */
	public FileHeader getFileHeader() {
		return this.fileHeader;
	}

	/**
	 * Gets current frame header information.
	 * 
	 * @return frame header
	 */
	public FrameHeader getFrameHeader() {
		return this.frameHeader;
	}

	/**
	 * Gets an iterator of Flash tags. Reading operations of this iterator will
	 * block the underlying InputStream.
	 * 
	 * @return iterator
	 */
	public Iterator<SwfTag> tagIterator() {
		// Tags are read straight from the one shared stream, so a second iterator would start
		// mid-stream and is refused.
		if (!read) {
			read = true;
			return new TagIterator();
		}
		throw new UnsupportedOperationException("The iterator can not initialize twice.");
	}

	/**
	 * To make a blocking iterator, some of its methods are not implemented.
	 * 
	 */
	class TagIterator implements Iterator<SwfTag> {

		private SwfTag tag;

		/**
		 * Constructor.
		 */
		TagIterator() {
			// One tag is read ahead so hasNext can answer without blocking; a null tag ends the
			// iteration.
			advance();
		}

		private void advance() {
			tag = SwfTagFactory.readTag(is);
		}

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			return (tag != null);
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public SwfTag next() {
			SwfTag lastTag = tag;
			// The next tag is read before the current one is returned, so each next call may block
			// on the stream.
			advance();
			return lastTag;
		}

		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}

	}
}
