package com.obvivio.swift.tags;

/**
 * The End tag marks the end of the file.
 */
public class End extends SwfTag {
	
	/**
	 * Tag code 0 with no body.
	 */
	public End(){
		super(TAG_END);
	}
}
