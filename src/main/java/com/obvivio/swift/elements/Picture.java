/*
 * Behaves exactly like Panel; it adds only a constructor taking the same bounds.
 */
package com.obvivio.swift.elements;

public class Picture extends Panel {

	public Picture(int left, int right, int top, int bottom) {
		super(left, right, top, bottom);
	}
}
