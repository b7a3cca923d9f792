/*
 * Stores three run-time flags packed into a fixed four-byte body. write emits them as bit fields
 * and read unpacks the same layout. useNetwork starts true and the other flags start false. The
 * setters only change the values used on the next write.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The FileAttributes tag may be used to define run-time features of an SWF file.
 */
public class FileAttributes extends SwfTag {
    
	private int reserved = 0;
	private boolean hasMetadata = false;
	private boolean useNetwork = true;
	private boolean allowActionScript3 = false;
	
	public FileAttributes(){
		// The 4 matches the bit fields written below, 3+1+1+2+1+24 = 32 bits.
		super(TAG_FILEATTRIBUTES, 4);
	}
	
    public boolean hasMetaData() {
        return hasMetadata;
    }
    
    public boolean useNetwork() {
        return useNetwork;
    }
    
    public boolean allowActionScript3() {
        return allowActionScript3;
    }
    
    public void setHasMetadata(boolean value) {
        hasMetadata = value;
    }
    
    public void setUseNetwork(boolean value) {
        useNetwork = value;
    }
    
    public void setAllowActionScript3(boolean value) {
        allowActionScript3 = value;
    }
    
	public void write(SwfOutputStream os) throws IOException{
		super.write(os);
		// Pending bits are flushed before and after the fields so they start and end on byte
		// boundaries, keeping the body exactly four bytes.
		os.flushBits();
		os.writeUB(3, reserved);
		os.writeUB(1, hasMetadata? 1 : 0);
		os.writeUB(1, allowActionScript3? 1 : 0);
		os.writeUB(2, reserved);
		os.writeUB(1, useNetwork? 1 : 0);
		os.writeUB(24, reserved);	
		os.flushBits();
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		// Reads the fields in the same order write emits them, so the two methods must change
		// together.
		is.cleanBits();
		is.readUB(3); // reserved
		hasMetadata = (is.readUB(1) == 1);
		allowActionScript3 = (is.readUB(1) == 1);
		is.readUB(2); // reserved
        useNetwork = (is.readUB(1) == 1);
        is.readUB(24); // reserved
        is.cleanBits();
	}
	
	public String toString(){
	    return super.toString() + "{hasMetaData: " + hasMetadata + ", allowActionScript3: " + allowActionScript3 + ", useNetwork: " + useNetwork + "}";	    
	}
}
