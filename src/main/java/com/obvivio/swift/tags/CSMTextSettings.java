package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * <p><b>CSMTextSettings</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * CSMTextSettingsTag Format
 * Field						Type
 * Header						RECORDHEADER
 * TextID						UI16
 * UseFlashType					UB[2]
 * GridFit						UB[3]
 * Reserved						UB[3]
 * Thickness					FLOAT
 * Sharpness					FLOAT
 * Reserved						UI8
 * </span>
 * </pre>
 *  
 */
public class CSMTextSettings extends SwfTag {
	
	private int textId;
	private int gridfit;
	private boolean useFlashType;
	private float thickness;
	private float sharpness;
	
	CSMTextSettings() {
		// The body is always 12 bytes: a UI16 id (2), one byte of packed bits (2+3+3), two 4-byte
		// floats (8) and a trailing UI8 (1).
		super(TAG_CSMTEXTSETTINGS, 12);
	};
	
	/**
	 * Constructs a CSMTextSettings tag
	 * @param id
	 */
	public CSMTextSettings(int id) {
		super(TAG_CSMTEXTSETTINGS, 12);
		this.textId = id;
	}
	
	
	/**
	 * Sets the text id.
	 * @param id
	 */
	public void setTextID(int id) {
		this.textId = id;
	}
	
	/**
	 * Sets the gridfit value.
	 * @param fit
	 */
	public void setGridFit(int fit) {
		this.gridfit = fit;
	}
	
	/**
	 * Sets the flag for use of anti-aliasing.
	 * @param value
	 */
	public void setUseFlashType(boolean value) {
		this.useFlashType = value;
	}
	
	/**
	 * Sets the thicknes.
	 * @param value
	 */
	public void setThickness(float value) {
		this.thickness = value;
	}
	
	/**
	 * Sets the sharpness.
	 * @param value
	 */
	public void setSharpness(float value) {
		this.sharpness = value;
	}
	
	
	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		super.write(ostream);
		ostream.writeUI16(textId);
		// The 2-bit field only ever holds 0 or 1 here. On read, any value other than 1 becomes
		// false.
		ostream.writeUB(2, useFlashType?1:0);
		// gridfit has to fit in 3 bits, so 0 to 7.
		ostream.writeUB(3, gridfit);
		// These three reserved bits finish the packed byte so that the floats start on a byte
		// boundary.
		ostream.writeUB(3, 0);
		ostream.writeFLOAT(thickness);
		ostream.writeFLOAT(sharpness);
		ostream.writeUI8(0);
	}
	
	@Override
	public void read(SwfInputStream istream, int dataSize) throws IOException {
		this.textId = istream.readUI16();
		
		useFlashType = (istream.readUB(2) == 1);
		gridfit = (int) istream.readUB(3);
		// The reserved bits are read and dropped so that the floats that follow line up with the
		// write order.
		istream.readUB(3);
		thickness = istream.readFLOAT();
		sharpness = istream.readFLOAT();
		istream.readUI8();
	}
	
	@Override
	public String toString() {
		
		return super.toString() + "{textId: " + textId + 
			", gridfit: " + gridfit + 
			", useFlashType: " + useFlashType +
			", thickness: " + thickness +
			", sharpness: " + sharpness +"}";
	}
}
