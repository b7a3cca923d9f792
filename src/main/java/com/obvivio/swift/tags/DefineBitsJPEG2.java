package com.obvivio.swift.tags;

/**
 * <p><b>DefineBitsJPEG2</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBitsJPEG2	
 * Field							Type					
 * Header							RECORDHEADER (Tag = 21)
 * CharacterId						UI16	
 * JPEGData							UI8 []	
 * </span>
 * </pre>
 * 
 * Note: An easy way to add support for different JPEG tag types 
 * is by creating new classes that inherit from this one and
 * set the appropriate tag code.  The only exception is DefineBitsJPEG3 
 * where an extra alphaData field is added.
 * 
 *
 */
public class DefineBitsJPEG2 extends DefineBits {
	
	DefineBitsJPEG2() {
		super();
		// Only the tag code differs from DefineBits. It replaces the one the parent constructor
		// set, and the layout and read/write stay the same.
		tagCode = TAG_DEFINEBITSJPEG2;
	}
	
	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param jpegData
	 */
	public DefineBitsJPEG2(int id, byte[] jpegData) {
		super(id, jpegData);
		// The tag code is overwritten after super() because the parent constructor always sets the
		// plain JPEG code.
		tagCode = TAG_DEFINEBITSJPEG2;
	}

}
