package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The EnableDebugger tag enables debugging on the player. 
 */
public class EnableDebugger extends SwfTag {
	
	// Zero terminated password string
	private String password;	
	
	/**
	 * Constructs EnableDebugger without a password.
	 */	
	public EnableDebugger() throws IOException{
	    // A null password still goes through sizeOfString and writeSTRING.
	    this(null);
	}
	
	/**
	 * Constructs EnableDebugger with specified password.
	 */	
	public EnableDebugger(String password) throws IOException {
		super(TAG_PROTECTDEBUG);
		this.password = password;
		// The body is only the terminated password string.
		tagLength = sizeOfString(password);
	}
	
	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
		os.writeSTRING(password);
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
		// Assumes the body is exactly one terminated string; trailing bytes are not consumed here.
		password = is.readSTRING();
    }
    
	public String toString(){
	    return super.toString() + "{password: " + password + "}";	    
	}
}
