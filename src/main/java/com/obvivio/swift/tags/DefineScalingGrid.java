package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Rect;

import java.io.IOException;

/**
 * DefineScalingGrid specifies a 9-part scaling rubric for the definition
 * of vector shapes that would normally be scaled and distorted
 * differently than bitmaps. This allows vector shapes to scale
 * similarly to button symbols.
 * 
 */
public class DefineScalingGrid extends SwfTag {
	private int characterId;
	private Rect splitter;

	DefineScalingGrid() {
		super(TAG_DEFINESCALINGGRID);
	}

	public DefineScalingGrid(int characterId, Rect splitter) {
		super(TAG_DEFINESCALINGGRID);

		this.characterId = characterId;
		this.splitter = splitter;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// 2 bytes of characterId plus the rectangle, whose size depends on the version.
		return 2 + splitter.getSize(version);
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// The length must be set before super.write puts it into the header.
		tagLength = getTagLength(os.getVersion());

		super.write(os);
		os.writeUI16(characterId);
		os.write(splitter);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		characterId = is.readUI16();
		splitter = Rect.read(is);
	}
}
