/*
 * Writes and reads a tag whose whole body is one 16-bit depth, declared up front as a fixed 2-byte
 * length.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class RemoveObject2 extends SwfTag {
	
	RemoveObject2(){
		// 2 bytes, exactly the single readUI16 and writeUI16 of the depth.
		super(TAG_REMOVEOBJECT2,2);
	}

	protected int depth;
	
	public RemoveObject2(int depth) {
		super(TAG_REMOVEOBJECT2, 2);
		this.depth = depth;
	}
	
	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.depth);
	}
	
	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.depth = is.readUI16();
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "depth: "+ this.depth +
		"}";
	}
}
