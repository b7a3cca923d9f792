package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.ShapeWithStyle;

import java.io.IOException;

/**
 * DefineShape3 extends DefineShape with RGBA lineStyle and fillStyle format.
 * 
 */
public class DefineShape3 extends DefineShape {

	DefineShape3() {
		this.tagCode = TAG_DEFINESHAPE3;
	}

	/**
	 * Constructor defines the parameters of a Shape.
	 * 
	 * @param shapeId ID for this character
	 * @param shapeBounds Bounds in SWF units
	 * @param shape The shape
	 * @throws IOException
	 */
	public DefineShape3(int shapeId, Rect shapeBounds, ShapeWithStyle shape)
			throws IOException {
		super(shapeId, shapeBounds, shape);
		this.tagCode = TAG_DEFINESHAPE3;
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		// tagLength is set directly because DefineShape.read would parse the shape without alpha.
		tagLength = dataSize;
		shapeId = is.readUI16();
		shapeBounds = Rect.read(is);
		int bitSize = (dataSize - 2 /* shapeId */
				- shapeBounds.getSize(is.getVersion())) * 8;

		// The same size arithmetic as DefineShape, but styles are read with alpha.
		this.shape = ShapeWithStyle.read(is, bitSize, true /* haveAlpha */,
				false /* don't HaveExtendedScaling */);
	}
}
