package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.ShapeWithStyle;

import java.io.IOException;

/**
 * DefineShape defines vector shapes that can be referred to by other tags
 * with a ShapeId argument.
 * 
 */
public class DefineShape extends SwfTag {
	protected int shapeId;
	protected Rect shapeBounds;
	protected ShapeWithStyle shape;

	DefineShape() {
		super(TAG_DEFINESHAPE);
	}

	/**
	 * Constructor defines the parameters of a Shape.
	 * 
	 * @param shapeId ID for this character
	 * @param shapeBounds Bounds in SWF units
	 * @param shape The shape
	 */
	public DefineShape(int shapeId, Rect shapeBounds, ShapeWithStyle shape) {

		super(TAG_DEFINESHAPE);

		this.shapeId = shapeId;
		this.shapeBounds = shapeBounds;
		this.shape = shape;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// 2 bytes of shapeId plus the bounds and the shape.
		return 2 /* shapeId */
			+ shapeBounds.getSize(version) + this.shape.getSize(version);
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		super.write(os);
		os.writeUI16(shapeId);
		shapeBounds.write(os);
		shape.write(os);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		shapeId = is.readUI16();
		shapeBounds = Rect.read(is);
		// The shape gets every byte after shapeId and bounds, in bits; for example, (100 - 2 - 9)
		// * 8 = 712 bits.
		int bitSize = (dataSize - 2 /* shapeId */
				- shapeBounds.getSize(is.getVersion())) * 8;

		// DefineShape2 inherits this read, so both parse styles without alpha.
		this.shape = ShapeWithStyle.read(is, bitSize, false /* don'tHaveAlpha */,
				false /* don't HaveExtendedScaling */);
	}
}
