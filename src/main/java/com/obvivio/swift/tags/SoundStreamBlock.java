/*
 * Wraps one stream-sound data record as a tag body. getTagLength returns the record's size for the
 * stream version, and write stores it before writing the header and the record. The class has no
 * read override.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.StreamSoundData;

import java.io.IOException;

public class SoundStreamBlock extends SwfTag {
	
	private StreamSoundData data;
	
	public SoundStreamBlock(StreamSoundData data) {
		super(TAG_SOUNDSTREAMBLOCK);
		this.data = data;
	}

    @Override
    protected int getTagLength(int version) throws IOException {
        return data.getSize(version);
    }

	@Override
	public void write(SwfOutputStream os) throws IOException {
        this.tagLength = this.getTagLength(os.getVersion());
		super.write(os);
		os.write(this.data);
	}
}
