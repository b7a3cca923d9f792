/*
 * Uses DefineFont2's encoding unchanged and only swaps the tag code after the parent constructor
 * runs.
 */
package com.obvivio.swift.tags;

import java.io.IOException;

public class DefineFont3 extends DefineFont2 {
	DefineFont3() {
		tagCode = TAG_DEFINEFONT3;
	}

	public DefineFont3(int fontId, String fontName) throws IOException {
		super(fontId, fontName);
		tagCode = TAG_DEFINEFONT3;
	}
}
