/*
 * Writes and reads a sound stream header packed as two bytes of bit fields, a 16-bit sample count
 * and, for MP3 only, a signed 16-bit latency seek. The constructor fixes the length as 4, or 6
 * with MP3, and write and read use the same MP3 test, so the body always matches that length.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class SoundStreamHead extends SwfTag {
	private int playbackRate; 			
	private int playbackType;			
	private int soundRate;  			
	private int soundType; 			
	private int soundCompression;									
	private int soundSampleCount;  
	private int latencySeek;				

	/**
	 * Both default to 1 and are protected so subclasses can change them; this class has no setter
	 * for them.
	 */
	protected int playbackSize = 1;
	protected int soundSize = 1;
	
	SoundStreamHead(){
		super(TAG_SOUNDSTREAMHEAD);
	}

	public SoundStreamHead(int soundRate, int soundType, int soundCompression, int soundSampleCount) {
		super(TAG_SOUNDSTREAMHEAD);
		// Playback rate and type start equal to the sound rate and type until the playback setters
		// override them.
		this.playbackRate = soundRate;
		this.playbackType = soundType;
		this.soundRate = soundRate;
		this.soundType = soundType;
		this.soundCompression = soundCompression;
		this.soundSampleCount = soundSampleCount;
		// Two flag bytes plus the 16-bit sample count make 4, and MP3 adds the 2-byte latency
		// seek. For example, MP3 compression gives 6 and any other format gives 4.
		this.tagLength = 4 + (soundCompression == SOUND_FORMAT_MP3 ? 2 : 0);
	}
	
	public void setPlayBackSoundRate(int rate){
		this.playbackRate = rate;
	}
	public void setPlayBackSoundType(int type){
		this.playbackType = type;
	}
	public void setLatencySeek(int seek){
		this.latencySeek = seek;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		// The first byte is 4 reserved bits plus 2 + 1 + 1 playback bits, and the second is 4 + 2
		// + 1 + 1 sound bits; flushBits then ends the bit packing.
		os.writeUB(4, 0);
		os.writeUB(2, this.playbackRate);
		os.writeUB(1, this.playbackSize);
		os.writeUB(1, this.playbackType);
		os.writeUB(4, this.soundCompression);
		os.writeUB(2, this.soundRate);
		os.writeUB(1, this.soundSize);
		os.writeUB(1, this.soundType);
		os.flushBits();
		os.writeUI16(this.soundSampleCount);
		// The latency seek exists only for MP3, so its presence depends on the compression value
		// written just above.
		if (this.soundCompression == SOUND_FORMAT_MP3){
			os.writeSI16(this.latencySeek);
		}
	}
	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		is.readUB(4);
		this.playbackRate = (int) is.readUB(2);
		this.playbackSize = (int) is.readUB(1);
		this.playbackType = (int) is.readUB(1);
		this.soundCompression = (int) is.readUB(4);
		this.soundRate = (int) is.readUB(2);
		this.soundSize = (int) is.readUB(1);
		this.soundType = (int) is.readUB(1);
		is.cleanBits();
		this.soundSampleCount = is.readUI16();
		// The MP3 test uses the compression value just read, so the header decides whether the
		// latency field is read.
		if (this.soundCompression == SOUND_FORMAT_MP3){
			this.latencySeek = is.readSI16();
		}
	}

}
