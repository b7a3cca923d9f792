package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * <p><b>DefineBits</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBits	
 * Field							Type					
 * Header							RECORDHEADER
 * CharacterId						UI16	
 * JPEGData							UI8 []	
 * </span>
 * </pre>
 * 
 *
 */
public class DefineBits extends SwfTag {
	
	protected int characterId;
	protected byte[] data;
		
	DefineBits() {
		super(TAG_DEFINEBITSJPEG);
	}

	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param jpegData
	 */
	public DefineBits(int id, byte[] jpegData) {
		super(TAG_DEFINEBITSJPEG);
		this.characterId = id;
		data = jpegData;
		// jpegData must not be null, because its length is read here. The body is 2 bytes of id
		// plus the data, e.g. 500 bytes gives 502.
		tagLength = 2 + data.length;		
	}
	
	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		super.write(ostream);
		
		ostream.writeUI16(characterId);
		ostream.write(data);
		
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		this.tagLength = length;
		characterId = istream.readUI16();
		// A tag of length 2 or less holds only the id, and data stays null.
		if(length > 2)
			data = istream.read(length - 2);
	}	
	
	@Override
	public String toString() {
		return super.toString() + "{characterId: " + characterId +
			", dataSize: " + (data==null?0:data.length) + "}";
	}


}
