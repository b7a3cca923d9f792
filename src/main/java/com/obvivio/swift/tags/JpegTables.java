/*
 * Carries raw JPEG table bytes as an opaque tag body, passed through unchanged on read and write.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The JpegTables tag holds the JPEG encoding tables.
 */
public class JpegTables extends SwfTag {
	
	// Raw JPEG data
	private byte[] data;
	
	JpegTables(){
	    super(TAG_JPEGTABLES);
	}
	
	public JpegTables(byte[] jpegData) {
	    super(TAG_JPEGTABLES);
	    data = jpegData;
	    // tagLength comes from the array length, so jpegData must be non-null here.
	    tagLength = data.length;
	}
	
	public void write(SwfOutputStream os) throws IOException{
	    // Header
	    super.write(os);
		// Body
		os.write(data);
	}
	
	public void read(SwfInputStream is, int dataSize) throws IOException{
	    super.read(is, dataSize);
	    // Takes every body byte, so data.length equals dataSize.
	    data = is.read(dataSize);
	}
	
	public String toString(){
	    return super.toString() + "{dataSize: " + (data == null? 0 : data.length) + "}";	    
	}
}
