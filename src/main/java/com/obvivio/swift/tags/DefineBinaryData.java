package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * <p><b>DefineBinaryData</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBinaryDataTag Format
 * Field						Type
 * Header						RECORDHEADER
 * Tag							UI16
 * Reserved						UI32
 * Data							BYTE[(Length - 6)] 
 * </span>
 * </pre>
 * 
 */
public class DefineBinaryData extends SwfTag {
	
	private int characterId;
	private byte[] data;
	
	DefineBinaryData() {
		super(TAG_DEFINEBINARYDATA);
	}
	
	
	/**
	 * Constructs the tag for the given data.
	 * @param id
	 * @param data
	 * @throws IOException
	 */
	public DefineBinaryData(int id, byte[] data) throws IOException {
		super(TAG_DEFINEBINARYDATA);
		this.characterId = id;
		this.data = data;
		
		// Character id, reserved bytes and the data
		this.tagLength = 6 + (data != null ? data.length : 0);
		
	}
	
	
	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		super.write(ostream);
		ostream.writeUI16(this.characterId);
		// The 4 reserved bytes are always written as zero. They are counted in the 6 fixed bytes
		// of tagLength.
		ostream.writeUI32(0);
		// With null data only the id and reserved bytes are written, which matches the length of 6
		// set by the constructor.
		if(data != null)
			ostream.write(data);
	}
	
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		this.tagLength = length;
		this.characterId = istream.readUI16();
		istream.readUI32(); // reserved 4 bytes
		// A tag of length 6 or less carries no payload. Then data stays null and toString reports
		// size 0.
		if(length > 6)
			data = istream.read(length - 6);
		
	}
	
	
	@Override
	public String toString() {
		return super.toString() + "{characterId: " + characterId +
			", dataSize: " + (data==null?0:data.length) + "}";
	}

}
