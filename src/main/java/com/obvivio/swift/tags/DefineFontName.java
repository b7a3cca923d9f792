package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * DefineFontName records the font name and copyright information for a
 * given font character identifier.
 * 
 */
public class DefineFontName extends SwfTag {
	private int fontId;
	private String fontName;
	private String fontCopyright;

	DefineFontName() {
		super(TAG_DEFINEFONTNAME);
	}

	public DefineFontName(int fontId, String fontName, String fontCopyright)
			throws IOException {
		super(TAG_DEFINEFONTNAME);

		this.fontId = fontId;
		this.fontName = fontName;
		this.fontCopyright = fontCopyright;
		// Nothing shown changes the three fields after construction, so this length stays in step
		// with what write emits.
		this.tagLength = 2 + sizeOfString(fontName) + sizeOfString(fontCopyright);
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);

		os.writeUI16(fontId);
		os.writeSTRING(fontName);
		os.writeSTRING(fontCopyright);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		fontId = is.readUI16();
		fontName = is.readSTRING();
		fontCopyright = is.readSTRING();
	}
}
