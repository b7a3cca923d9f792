/*
 * Writes and reads a fixed four-byte tag body: a 16-bit character id followed by a 16-bit depth,
 * in the same order both ways.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class RemoveObject extends SwfTag {
	
	RemoveObject(){
		// The fixed body length of 4 covers the two 16-bit fields, so it never has to be
		// recomputed.
		super(TAG_REMOVEOBJECT, 4);
	}

	protected int characterId;
	protected int depth;
	
	public RemoveObject(int characterId, int depth) {
		super(TAG_REMOVEOBJECT, 4);
		this.characterId = characterId;
		this.depth = depth;
	}
	
	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		os.writeUI16(this.characterId);
		os.writeUI16(this.depth);
	}
	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.characterId = is.readUI16();
		this.depth = is.readUI16();
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "characterId: "+ this.characterId
		        +", depth: "+ this.depth +
		"}";
	}
}
