package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.CXForm;

import java.io.IOException;

/**
 * <p><b>DefineButtonCxform</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineButtonCxFormTag Format
 * Field						Type
 * Header						RECORDHEADER (Tag = 23)
 * ButtonId						UI16
 * ColorTransform				CXFORM
 * </span>
 * </pre>
 * 
 *
 */
public class DefineButtonCxform extends SwfTag {
	
	private int buttonId;
	private CXForm colorTransform;
	
	DefineButtonCxform() {
		super(TAG_DEFINEBUTTONCXFORM);
	}
	
	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param colorTransform
	 */
	public DefineButtonCxform(int id, CXForm colorTransform) {
		super(TAG_DEFINEBUTTONCXFORM);
		this.buttonId = id;
		this.colorTransform = colorTransform;
	}

	
	@Override
	protected int getTagLength(int version) throws IOException {
		// The 2-byte button id plus the transform, whose size depends on the version.
		return 2 + colorTransform.getSize(version);
	}

	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		// The length must be known before super.write emits the header.
		this.tagLength = getTagLength(ostream.getVersion());
		super.write(ostream);
		
		ostream.writeUI16(buttonId);
		// colorTransform must be set, either by the public constructor or by read, before writing.
		ostream.write(colorTransform);
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		super.read(istream, length);
		buttonId = istream.readUI16();
		colorTransform = CXForm.read(istream);
	}
}
