/*
 * A tag with no body: it passes only its code to the base class.
 */
package com.obvivio.swift.tags;

public class ShowFrame extends SwfTag {
	public ShowFrame() {
		super(TAG_SHOWFRAME);
	}
}
