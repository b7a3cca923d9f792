package com.obvivio.swift.tags;

/**
 * Marker tag with no body.
 */
public class Protect extends SwfTag {
    /**
     * This tag is to protect swf files from being edited
     */
	public Protect() {
		super(TAG_PROTECT);
	}
}
