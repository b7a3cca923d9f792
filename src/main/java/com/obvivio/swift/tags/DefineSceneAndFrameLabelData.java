/*
 * Holds two lists of pairs in parallel arrays, scenes (offset, name) and frame labels (number,
 * label). Each list is stored as an EncodedU32 count followed by its pairs. A null array is
 * written as count zero, and read leaves an array null when its count is zero, so empty lists come
 * back as null. getTagLength has to match write byte for byte, since write sends its result as the
 * tag length.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The DefineSceneAndFrameLabelData tag defines scene and frame data for the timeline.
 * 
 */
public class DefineSceneAndFrameLabelData extends SwfTag {
	private long[] sceneOffsets;
	private String[] sceneNames;
	private long[] frameNums;
	private String[] frameLabels;

	public DefineSceneAndFrameLabelData() {
		super(TAG_DEFINESCENEANDFRAMELABELDATA);
	}

	/**
	 * The arrays are stored as given. sceneNames needs at least sceneOffsets.length entries,
	 * because getTagLength, write and toString index it by that length.
	 */
	public void setSceneData(long[] sceneOffsets, String[] sceneNames) {
		this.sceneOffsets = sceneOffsets;
		this.sceneNames = sceneNames;
	}

	/**
	 * The same length rule holds here: frameLabels is indexed up to frameNums.length.
	 */
	public void setFrameData(long[] frameNums, String[] frameLabels) {
		this.frameNums = frameNums;
		this.frameLabels = frameLabels;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		int size = 0;

		// A missing scene list still costs the encoded size of a zero count.
		if (sceneOffsets == null)
			size += sizeOfEncodedU32(0); /* SceneCount */
		else {
			size += sizeOfEncodedU32(sceneOffsets.length); /* SceneCount */
			for (int i = 0; i < sceneOffsets.length; i++) {
				size += sizeOfEncodedU32(sceneOffsets[i]);
				size += sizeOfString(sceneNames[i]);
			}
		}

		if (frameNums == null)
			size += sizeOfEncodedU32(0); /* FrameLabelCount */
		else {
			size += sizeOfEncodedU32(frameNums.length); /* FrameLabelCount */
			for (int i = 0; i < frameNums.length; i++) {
				size += sizeOfEncodedU32(frameNums[i]);
				size += sizeOfString(frameLabels[i]);
			}
		}

		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());
		super.write(os);

		if (sceneOffsets == null)
			os.writeEncodedU32(0); /* SceneCount */
		else {
			os.writeEncodedU32(sceneOffsets.length); /* SceneCount */
			for (int i = 0; i < sceneOffsets.length; i++) {
				os.writeEncodedU32(sceneOffsets[i]);
				os.writeSTRING(sceneNames[i]);
			}
		}

		if (frameNums == null)
			os.writeEncodedU32(0); /* FrameCount */
		else {
			os.writeEncodedU32(frameNums.length); /* FrameCount */
			for (int i = 0; i < frameNums.length; i++) {
				os.writeEncodedU32(frameNums[i]);
				os.writeSTRING(frameLabels[i]);
			}
		}
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		tagLength = dataSize;
		long sceneCount = is.readEncodedU32();
		// Each entry takes at least one byte, so a count above dataSize cannot fit the tag.
		// Rejecting it also bounds the array allocation and keeps the int cast below from losing
		// bits; for example, dataSize 10 with count 11 throws.
		if (sceneCount > dataSize)
			throw new IOException("Invalid scene count: " + sceneCount);
		int sceneLen = (int) sceneCount;
		if (sceneLen > 0) {
			sceneOffsets = new long[sceneLen];
			sceneNames = new String[sceneLen];

			for (int i = 0; i < sceneOffsets.length; i++) {
				sceneOffsets[i] = is.readEncodedU32();
				sceneNames[i] = is.readSTRING();
			}
		}

		long frameCount = is.readEncodedU32();
		// This is the same bound as for scenes, applied to the frame-label count read after all
		// scene entries.
		if (frameCount > dataSize)
			throw new IOException("Invalid frame label count: " + frameCount);
		int frameLen = (int) frameCount;
		if (frameLen > 0) {
			frameNums = new long[frameLen];
			frameLabels = new String[frameLen];

			for (int i = 0; i < frameNums.length; i++) {
				frameNums[i] = is.readEncodedU32();
				frameLabels[i] = is.readSTRING();
			}
		}
	}

	@Override
	public String toString() {
		// Each pair becomes text like <offset, name>, and a null list adds nothing.
		StringBuffer sb1 = new StringBuffer();
		if (sceneOffsets != null) {
			for (int i = 0; i < sceneOffsets.length; i++) {
				sb1.append("<").append(sceneOffsets[i]); /* offset */
				sb1.append(", ").append(sceneNames[i]).append(">"); /* name */
			}
		}

		StringBuffer sb2 = new StringBuffer();
		if (frameNums != null) {
			for (int i = 0; i < frameNums.length; i++) {
				sb2.append("<").append(frameNums[i]); /* number */
				sb2.append(", ").append(frameLabels[i]).append(">"); /* name */
			}
		}

		return super.toString() + "{<scene offset, name>: " + sb1.toString()
				+ ", <frame number, name>:" + sb2.toString() + "}";
	}
}
