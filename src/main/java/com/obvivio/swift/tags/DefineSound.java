package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The DefineSound tag embeds sound data in the SWF file for direct use with the
 * StartSound tag.
 * 
 */
public class DefineSound extends SwfTag {
	private int id;
	private int soundFormat;
	private int soundRate;
	private int soundSize;
	private int soundType;
	private long soundSampleCount;
	/**
	 * The array is kept by reference, not copied.
	 */
	private byte[] soundData;

	DefineSound() {
		super(TAG_DEFINESOUND);
	}

	public DefineSound(int soundID, int soundFormat, int soundRate,
			int soundSize, int soundType, long soundSampleCount, byte[] soundData) {

		super(TAG_DEFINESOUND);

		id = soundID;
		this.soundFormat = soundFormat;
		this.soundRate = soundRate;

		/* Only the uncompressed formats 0 and 3 keep the given SoundSize;
		 * every other format is stored with SoundSize 1 (16 bit).
		 */
		if (soundFormat == SOUND_FORMAT_UNCOMPRESSED || soundFormat == SOUND_FORMAT_UNCOMPRESSED_LITTLE_ENDIAN)
			this.soundSize = soundSize;
		else
			this.soundSize = SOUND_SIZE_16BIT;

		// Format 6 is always mono, which has a SoundType of 0.
		if (soundFormat == SOUND_FORMAT_NELLYMOSER)
			this.soundType = SOUND_TYPE_MONO;
		else
			this.soundType = soundType;

		this.soundSampleCount = soundSampleCount;
		this.soundData = soundData;

		// 7 is id (2), the format byte (1) and the UI32 sample count (4). soundData must not be
		// null.
		this.tagLength = 7 + soundData.length;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(id);
		os.writeUB(4, soundFormat);
		os.writeUB(2, soundRate);
		os.writeUB(1, soundSize);
		os.writeUB(1, soundType);

		// Format, rate, size and type total 8 bits, and the flush aligns the sample count.
		os.flushBits();
		os.writeUI32(soundSampleCount);
		os.write(soundData);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		id = is.readUI16();
		soundFormat = (int) is.readUB(4);
		soundRate = (int) is.readUB(2);
		soundSize = (int) is.readUB(1);
		soundType = (int) is.readUB(1);

		is.cleanBits();
		soundSampleCount = is.readUI32();
		// Every byte after the 7-byte fixed part is sound data.
		soundData = is.read(dataSize - 7);
	}
}
