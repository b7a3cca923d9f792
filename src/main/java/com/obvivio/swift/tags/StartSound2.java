/*
 * Writes and reads a sound class name string followed by a SoundInfo record. The length is
 * recomputed from both parts for each write, and read restores them in the same order.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.SoundInfo;

import java.io.IOException;

public class StartSound2 extends SwfTag {
	
	StartSound2(){
		super(TAG_STARTSOUND2);
	}

	private String	soundClass;
	private SoundInfo info;
	
	public StartSound2(String soundClass, SoundInfo info) {
		super(TAG_STARTSOUND2);
		this.soundClass = soundClass;
		this.info = info;
	}
	
	@Override
    protected int getTagLength(int version) throws IOException {
        // There is no fixed part: the length is the encoded name plus the record, so soundClass
        // and info must both be set before writing.
        return sizeOfString(this.soundClass)+info.getSize(version);
    }
	
	@Override
	public void write(SwfOutputStream os) throws IOException {
        // The length is stored before the header is written, so it must reflect the current name
        // and info.
        this.tagLength = this.getTagLength(os.getVersion());
		super.write(os);
		os.writeSTRING(this.soundClass);
		os.write(this.info);
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.soundClass = is.readSTRING();
		this.info = SoundInfo.read(is);
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "soundClass: "+ this.soundClass
		        +", info: "+ this.info +
		"}";
	}
}
