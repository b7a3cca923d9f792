/*
 * Writes and reads a 16-bit sound id followed by a SoundInfo record. The length is recomputed from
 * the record for each write, and read rebuilds the record with SoundInfo.read.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.SoundInfo;

import java.io.IOException;

public class StartSound extends SwfTag {
	
	StartSound(){
		super(TAG_STARTSOUND);
	}

	private int id;
	private SoundInfo info;
	
	public StartSound(int id, SoundInfo info) {
		super(TAG_STARTSOUND);
		this.id = id;
		this.info = info;
	}
	@Override
    protected int getTagLength(int version) throws IOException {
        // 2 bytes for the id plus the record size. For example, a SoundInfo of 1 byte gives 3.
        return 2+info.getSize(version);
    }
	@Override
	public void write(SwfOutputStream os) throws IOException {
        // The length is stored before the header is written, because the record size can depend on
        // the stream version.
        this.tagLength = this.getTagLength(os.getVersion());
		super.write(os);
		os.writeUI16(this.id);
		os.write(this.info);
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.id = is.readUI16();
		this.info = SoundInfo.read(is);
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "id: "+ this.id
		        +", info: "+ this.info +
		"}";
	}
}
