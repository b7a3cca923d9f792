package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The MetaData tag is used to add human readable information to a movie. 
 */
public class MetaData extends SwfTag {
	
	// String of metadata to be stored in the SWF
    private String data;
	
	MetaData() {
		super(TAG_METADATA);
	}
	
	/**
	 * Constructs MetaData with specified string.
	 * @param data String to be stored
	 */	
	public MetaData(String data) throws IOException {
		super(TAG_METADATA);
		this.data = data;
		// The body is only the terminated string.
		tagLength = sizeOfString(data);
	}

	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
		os.writeSTRING(data);		
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);	
	    // Reads up to the terminator; any bytes left in dataSize are not consumed here.
	    data = is.readSTRING();
    }
    
	public String toString(){
	    return super.toString() + "{data: " + data + "}";	    
	}	
}
