package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The DefineSprite tag defines a sprite character, which is essentially
 * a miniature SWF file that plays within the main SWF file. 
 * 
 */
public class DefineSprite extends SwfTag {
	private int id;
	private int frameCount;
	private List<SwfTag> controlTags;

	DefineSprite() {
		super(TAG_DEFINESPRITE);
		// The list is created here so read can append to it.
		controlTags = new ArrayList<SwfTag>();
	}

	public DefineSprite(int spriteID, int frameCount, SwfTag firstControlTag) {
		super(TAG_DEFINESPRITE);
		id = spriteID;
		this.frameCount = frameCount;
		controlTags = new ArrayList<SwfTag>();
		// The first tag is added as given, so a null would fail later in getTagLength.
		controlTags.add(firstControlTag);
	}

	public void addControlTag(SwfTag tag) {
		controlTags.add(tag);
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// 2 bytes of id plus 2 bytes of frameCount.
		int totalSize = 4; /* id, frameCount */

		for (int i = 0; i < controlTags.size(); i++)
			totalSize += controlTags.get(i).getSize(version); /* tag size + controlTag length */

		return totalSize;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		// Write tag code and length
		super.write(os);
		os.writeUI16(id); /* id */
		os.writeUI16(frameCount); /* frameCount */

		for (int i = 0; i < controlTags.size(); i++)
			os.write(controlTags.get(i)); /* for controlTags */
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize); /* tag code, size */

		id = is.readUI16(); /* id */
		frameCount = is.readUI16(); /* frameCount */
		// The loop depends on each tag's getSize matching the bytes it consumed; a mismatch ends
		// the loop early or reads past the sprite.
		int tagSize = tagLength - 4; /* id, frame count */
		int version = is.getVersion();

		while (tagSize > 0) {
			SwfTag tag = SwfTagFactory.readTag(is);

			// A null result stops reading and keeps the tags parsed so far.
			if (tag == null)
				break;

			controlTags.add(tag);
			tagSize -= tag.getSize(version); /* tag size + controlTag length */
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString() + "{id: " + id + ", frameCount: " + frameCount + ", controlTags:\r\n");

		for (int i = 0; i < controlTags.size(); i++) {
			sb.append("    ").append(controlTags.get(i)).append("\r\n");
		}

		sb.append("}");
		return sb.toString();
	}
}
