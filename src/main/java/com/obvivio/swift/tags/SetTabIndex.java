/*
 * Writes and reads a depth and a tab index as two 16-bit values, in the same order both ways.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class SetTabIndex extends SwfTag {
	
	SetTabIndex(){
		super(TAG_SETTABINDEX);
	}

	private int depth;
	private int tabIndex;
	
	public SetTabIndex(int depth, int tabIndex) {
		super(TAG_SETTABINDEX);
		this.depth = depth;
		this.tabIndex = tabIndex;
		// 4 bytes: the two 16-bit fields written below.
		this.tagLength = 4;

	}
	
	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.depth);
		os.writeUI16(this.tabIndex);
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.depth = is.readUI16();
		this.tabIndex = is.readUI16();
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "depth: "+ this.depth
		        +", tabIndex: "+ this.tabIndex +
		"}";
	}

}
