package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The EnableDebugger2 tag is used to enable debugging. 
 */
public class EnableDebugger2 extends SwfTag {
	
	// Zero terminated password string
	private String password;	
	
	/**
	 * Constructs EnableDebugger2 without a password.
	 */	
	public EnableDebugger2() throws IOException {
	    this(null);
	}
	
	/**
	 * Constructs EnableDebugger2 with specified password.
	 */	
	public EnableDebugger2(String password) throws IOException {
		super(TAG_ENABLEDEBUGGER2);
		this.password = password;
		// Two bytes for the UI16 written as zero before the password.
		tagLength = 2 + sizeOfString(password);
	}
	
	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
        os.writeUI16(0);
		os.writeSTRING(password);
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
        // The value is read to keep the stream aligned and then ignored.
        is.readUI16();
		password = is.readSTRING();
    }
    
	public String toString(){
	    return super.toString() + "{password: " + password + "}";	    
	}
}
