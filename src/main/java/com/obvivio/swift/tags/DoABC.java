package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The DoABC tag permits a sequence of ActionScript 3 byte codes
 * to be defined inline inside an SWF file.
 */
public class DoABC extends SwfTag {
	
	// ActionScript 3 byte codes
	private byte[] abcData;	
	
	DoABC(){
		super(TAG_DOABC);
	}
	
	/**
	 * Constructs DoABC with the given ActionScript 3 byte codes.
	 */
	public DoABC(byte[] abcData){
		super(TAG_DOABC);
		this.abcData = abcData;
		// The body is only the ABC bytes, so the length equals their count, or zero when null.
		tagLength = (abcData==null? 0 : abcData.length);
	}
	
	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
		os.write(abcData);		
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);	
		// The whole tag body is taken as ABC data, with no inner length field.
		abcData = is.read(dataSize);
    }
    
	public String toString(){
		return super.toString() + "{abcDataSize: " + (abcData==null? 0 : abcData.length) + "}";	    
	}	
}
