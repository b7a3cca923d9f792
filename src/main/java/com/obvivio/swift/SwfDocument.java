package com.obvivio.swift;

import com.obvivio.swift.elements.Font;
import com.obvivio.swift.elements.SwfElement;
import com.obvivio.swift.io.CachedOutputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.FileHeader;
import com.obvivio.swift.records.FrameHeader;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgb;
import com.obvivio.swift.records.SWFHeader;
import com.obvivio.swift.tags.DefineFont2;
import com.obvivio.swift.tags.End;
import com.obvivio.swift.tags.FileAttributes;
import com.obvivio.swift.tags.SetBackgroundColor;
import com.obvivio.swift.tags.ShowFrame;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The object represents one Flash document. To start transcoding a document,
 * this object needs to be constructed first with a specified Flash version.
 * Then the developer should set the SWF frame size, the SWF background and the
 * frame rate. Next, he can add all valid SWF elements to the engine.
 * 
 * <pre>
 * SwfDocument doc = new SwfDocument(SWF_VERSION_6, false);
 * doc.setFrameSize(200 * 20, 200 * 20);
 * 
 * doc.setFrameRate(30);
 * 
 * doc.setBackgroundColor(255, 255, 255);
 * doc.add(new Shape(0, 0, 200, 200, new FillStyle(Colors.RED())));
 * doc.addFrame();
 * FileOutputStream fos = new FileOutputStream(&quot;test.swf&quot;);
 * doc.write(fos);
 * </pre>
 * 
 * When finished adding elements, one can write the document into a OutputStream
 * and all cached data will be compiled in the stream. To reduce the memory
 * usage, user can choose to use disk as a cache if the whole document size
 * beyond the available memory size. The cache is released when the document
 * is written into the stream.
 */
public class SwfDocument implements SwfConstants {
	private int version;
	private boolean enableCompression;

	private int frameWidth = 400;
	private int frameHeight = 300;
	/**
	 * Frame size defaults to 400 by 300 twips (20 by 15 points) and the rate to 12 frames per
	 * second when the setters are not called.
	 */
	private double frameRate = 12; // frames/second

	private int frameCount;

	private SwfOutputStream buffer;
	private CachedOutputStream cache;

	private boolean hasMetadata = false;
	private boolean useNetwork = true;
	private boolean allowActionScript3 = false;

	private boolean closed = false;

	private int cid = 1;

	private Map<Font, Integer> font2cache = new HashMap<Font, Integer>();

	/**
	 * Constructor.
	 * 
	 * @param version
	 *            SWF version
	 * @param enableCompression
	 *            if it's true, it will compress SWF body
	 */
	public SwfDocument(int version, boolean enableCompression) {
		this(version, enableCompression, false, 0);
	}

	/**
	 * Constructor.
	 * 
	 * @param version
	 *            SWF version
	 * @param enableCompression
	 *            if it's true, it will compress SWF body
	 * @param allowDiskCache
	 *            if it's true, the disk can be used as cache when the cached
	 *            bytes exceeds the maximum buffer size.
	 * @param cacheThreshold
	 *            try to cache the bytes in memory, and switch to disk if it
	 *            exceeds the given buffer size.
	 */
	public SwfDocument(int version, boolean enableCompression, boolean allowDiskCache, int cacheThreshold) {
		this.version = version;
		this.cache = new CachedOutputStream(cacheThreshold, allowDiskCache);
		this.buffer = new SwfOutputStream(version, this.cache);
		this.enableCompression = enableCompression;
	}

	/**
	 * Gets current SWF version.
	 * 
	 * @return SWF version.
	 */
	public int getVersion() {
		return version;
	}

	public int generateCharacterID() {
		// Ids start at 1 and grow by one per call; they are never reused within a document.
		return cid++;
	}

	public int addFont(Font ft) throws IOException {
		Integer exFontId = font2cache.get(ft);
		if (exFontId != null) {
			return exFontId.intValue();
		}
		// Only the first tag from the font is used, and it is cast, so the font must yield a
		// DefineFont2 first.
		DefineFont2 df2 = (DefineFont2) ft.getTags(this).iterator().next();
		this.add(df2);
		// Fonts are keyed by equality, so an equal font added again reuses the first id and emits
		// no second definition.
		font2cache.put(ft, new Integer(df2.getFontId()));
		return df2.getFontId();
	}

	public void setHasMetadata(boolean value) {
		this.hasMetadata = value;
	}

	public void setUseNetwork(boolean value) {
		this.useNetwork = value;
	}

	public void setAllowActionScript3(boolean value) {
		this.allowActionScript3 = value;
	}

	/**
	 * Checks if the flash file is marked as containing ActionScript 3.
	 * 
	 * @return true if ActionScript 3 is allowed
	 */
	public boolean isAllowActionScript3() {
		return allowActionScript3;
	}

	/**
	 * Gets stage width and height of frame area in TWIPS (1/20 pixel).
	 * 
	 * @return the stage width and height
	 */
	public int[] getFrameSize() {
		return new int[] { frameWidth, frameHeight };
	}

	/**
	 * Gets stage width and height of frame area in points.
	 * 
	 * @return the stage width and height
	 */
	public int[] getFrameSizeInPoint() {
		// Integer division truncates, so a width of 4010 twips reports 200 points.
		return new int[] { frameWidth / 20, frameHeight / 20 };
	}

	/**
	 * Sets the stage width and height of frame area in TWIPS (1/20 pixel).
	 * 
	 * @param width
	 *            the stage width in TWIPS
	 * @param height
	 *            the stage height in TWIPS
	 */
	public void setFrameSize(int width, int height) {
		this.frameWidth = width;
		this.frameHeight = height;
	}

	/**
	 * Sets the stage width and height of frame area in points.
	 * 
	 * @param width
	 *            the stage width in points
	 * @param height
	 *            the stage height in points
	 */
	public void setFrameSizeInPoint(int width, int height) {
		this.frameWidth = width * 20;
		// Example: 200 points become 4000 twips. Very large inputs overflow int.
		this.frameHeight = height * 20;
	}

	/**
	 * Get the frame rate as frames per second.
	 * 
	 * @return the frame rate
	 */
	public double getFrameRate() {
		return frameRate;
	}

	/**
	 * Sets the frame rate (frames per second).
	 * 
	 * @param rate
	 *            the frame rate
	 */
	public void setFrameRate(double rate) {
		this.frameRate = rate;
	}

	/**
	 * Adds a SWF element into the document. Shape, Image, String are typical
	 * SWF elements.
	 * 
	 * @param elem
	 *            the SWF element
	 * @throws IOException
	 */
	public void add(SwfElement elem) throws IOException {
		if (elem == null)
			return;
		Collection<SwfTag> tags = elem.getTags(this);
		// A null element, or one yielding no tags, adds nothing and leaves the frame count
		// unchanged.
		if (tags == null || tags.size() <= 0) {
			return;
		}
		for (Iterator<SwfTag> itr = tags.iterator(); itr.hasNext();) {
			this.add(itr.next());
		}
	}

	/**
	 * Adds a SWF tag into the document. SWF tag represents an atomic unit of SWF
	 * element.
	 * 
	 * @param tag
	 *            the SWF Tag
	 * @throws IOException
	 */
	public void add(SwfTag tag) throws IOException {
		buffer.write(tag);
		// Any ShowFrame written through add counts as a frame, just as addFrame does, so the frame
		// header count matches the tags.
		if (tag instanceof ShowFrame) {
			frameCount++;
		}
	}

	/**
	 * Sets the background color of the document.
	 * 
	 * @param red
	 *            the red color value (0-255)
	 * @param green
	 *            the green color value (0-255)
	 * @param blue
	 *            the blue color value (0-255)
	 * @throws IOException
	 */
	public void setBackgroundColor(int red, int green, int blue) throws IOException {
		add(new SetBackgroundColor(new Rgb(red, green, blue)));
	}

	/**
	 * Sets current frame is ended, and moves to next frame.
	 * 
	 * @throws IOException
	 */
	public void addFrame() throws IOException {
		buffer.write(new ShowFrame());
		frameCount++;
	}

	/**
	 * Flush all cached data into output stream, and close the flash document.
	 * 
	 * @param output
	 *            the out put stream
	 * @throws IOException
	 */
	public void write(OutputStream output) throws IOException {
		// add End tag if necessary
		if (!closed) {
			// The End tag is appended only on the first call, so a second write reuses the already
			// terminated cache instead of adding another End tag.
			closed = true;
			buffer.write(new End());
			buffer.flush();
		}

		// The header fields are written uncompressed; compression is switched on only after the
		// file header, so only the frame header, attributes and cached tags are compressed.
		SwfOutputStream mainStream = new SwfOutputStream(version, output);

		// create a temp FrameHeader object for calculating the body size
		FrameHeader frameHeader = new FrameHeader(new Rect(0, frameWidth, 0, frameHeight), frameRate, frameCount);

		FileAttributes fat = null;
		// The attributes tag is emitted only for version 8 and later; older versions leave it out
		// entirely, and it is also left out of the size.
		if (this.version >= SWF_VERSION_8) {
			fat = new FileAttributes();
			fat.setHasMetadata(hasMetadata);
			fat.setUseNetwork(useNetwork);
			fat.setAllowActionScript3(allowActionScript3);
		}

		// initialize file header and write it out
		FileHeader header = new SWFHeader(version, enableCompression, buffer.getWrittenBytesCount()
				+ frameHeader.getSize(version) + (fat != null ? fat.getSize(version) : 0));
		// The declared length is the sum of the cached tag bytes, the frame header and the
		// attributes tag, all computed before anything reaches the stream. Any record written
		// later must be added to this sum as well.
		// The cache is released even when the stream fails.
		try {
			mainStream.write(header);

			// if set enableCompression, the whole SWF body will be compressed.
			if (enableCompression) {
				mainStream.enableCompression();
			}

			// write frame header
			mainStream.write(frameHeader);

			if (fat != null) {
				mainStream.write(fat);
			}

			// flush the cache data into stream
			cache.flushCache(mainStream);
		} finally {
			// release the cache
			cache.close();
		}

		mainStream.close();
	}
}
