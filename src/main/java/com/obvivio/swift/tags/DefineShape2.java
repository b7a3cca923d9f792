package com.obvivio.swift.tags;

import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.ShapeWithStyle;

import java.io.IOException;

/**
 * DefineShape2 extends DefineShape by expanding the styles
 * reported.
 * 
 */
public class DefineShape2 extends DefineShape {

	/**
	 * Read and write are inherited unchanged, so only the tag code differs from DefineShape.
	 */
	DefineShape2() {
		this.tagCode = TAG_DEFINESHAPE2;
	}

	/**
	 * Constructor defines the parameters of a Shape.
	 * 
	 * @param shapeId ID for this character
	 * @param shapeBounds Bounds in SWF units
	 * @param shape The shape
	 * @throws IOException 
	 */
	public DefineShape2(int shapeId, Rect shapeBounds, ShapeWithStyle shape)
			throws IOException {
		super(shapeId, shapeBounds, shape);
		// The super constructor set TAG_DEFINESHAPE, so the code is replaced afterwards.
		this.tagCode = TAG_DEFINESHAPE2;
	}
}
