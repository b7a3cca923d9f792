/*
 * Writes and reads two 16-bit values, the maximum recursion depth followed by the timeout in
 * seconds, in the same order both ways.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class ScriptLimits extends SwfTag {
	
	/**
	 * This constructor sets no body length; read passes in the length it was given to super.read.
	 */
	ScriptLimits(){
		super(TAG_SCRIPTLIMITS);
	}

	private int maxRecursionDepth;
	private int timeoutSeconds;
	
	public ScriptLimits(int maxRecursionDepth, int timeoutSeconds) {
		super(TAG_SCRIPTLIMITS);
		this.maxRecursionDepth = maxRecursionDepth;
		this.timeoutSeconds = timeoutSeconds;
		// 4 bytes: the two 16-bit fields written below.
		this.tagLength = 4;

	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.maxRecursionDepth);
		os.writeUI16(this.timeoutSeconds);
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.maxRecursionDepth = is.readUI16();
		this.timeoutSeconds = is.readUI16();
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "maxRecursionDepth: "+ this.maxRecursionDepth
		        +", timeoutSeconds: "+ this.timeoutSeconds +
		"}";
	}
}
