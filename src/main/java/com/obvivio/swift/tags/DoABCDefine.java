package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The DoABCDefine tag permits a named sequence of ActionScript 3 byte codes
 * to be defined inline inside an SWF file.
 */
public class DoABCDefine extends SwfTag {
	
	// Unique name for the code block
	private String name;
	private long flags;
	// ActionScript 3 byte codes
	private byte[] abcData;	
	
	DoABCDefine(){
		super(TAG_DOABCDEFINE);
	}
	
	/**
	 * Constructs DoABCDefine with the given parameters and default flags.
	 */
	public DoABCDefine(String name, byte[] abcData) throws IOException{
	    // The single-argument form always writes flags 0x1.
	    this(name, 0x1, abcData);
	}
	
	/**
	 * Constructs DoABCDefine with the given parameters.
	 */
	public DoABCDefine(String name, long flags, byte[] abcData) throws IOException{
		super(TAG_DOABCDEFINE);
		this.name = name;
		this.flags = flags;
		this.abcData = abcData;
		// Four bytes for the UI32 flags, then the terminated name, then the raw ABC bytes.
		tagLength = 4 + sizeOfString(name) + (abcData==null? 0 : abcData.length);
	}
	
	/**
	 * Gets the ABC data.
	 */
	public byte[] getAbcData() {
		return abcData;
	}

	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
	    os.writeUI32(flags);
	    os.writeSTRING(name);
		os.write(abcData);		
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);	
	    flags = is.readUI32();
	    name = is.readSTRING();
		// The ABC length is whatever remains after the flags and name; a name larger than dataSize
		// would make this negative.
		abcData = is.read(dataSize-4-sizeOfString(name));
    }
    
	public String toString(){
		return super.toString() + "{name: " + name + ", flags: " + flags + ", abcDataSize: " + (abcData==null? 0 : abcData.length) + "}";	    
	}	
}
