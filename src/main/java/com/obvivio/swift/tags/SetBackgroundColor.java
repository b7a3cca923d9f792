/*
 * Holds one Rgb record as the tag body, declared with a fixed 3-byte length; write delegates to
 * the record and read builds it with Rgb.read.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Rgb;

import java.io.IOException;

public class SetBackgroundColor extends SwfTag {
	
	SetBackgroundColor(){
		super(TAG_SETBACKGROUNDCOLOR,3);
	}

	private Rgb backColor;
	
	public SetBackgroundColor(Rgb rgb) {
		super(TAG_SETBACKGROUNDCOLOR,3);
		this.backColor = rgb;
	}
	public void setBackgroundColor(Rgb rgb){
		this.backColor = rgb;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		super.write(os);
		// backColor must be set before writing; the package-private constructor leaves it null
		// until read runs.
		this.backColor.write(os);
	}
	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    super.read(is, tagLength);
		this.backColor = Rgb.read(is);
	}

	public String toString(){
		return super.toString()+
		"{"+
		        "backColor: "+ this.backColor +
		"}";
	}
}
