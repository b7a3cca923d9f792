package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.ShapeWithStyle;

import java.io.IOException;

/**
 * DefineShape4 extends DefineShape by providing edge bounds and
 * other improved stroke features.
 * 
 */
public class DefineShape4 extends DefineShape {
	private Rect edgeBounds; /* Edge bounds in SWF units */
	private boolean useNonScalingStrokes;
	private boolean useScalingStrokes;

	DefineShape4() {
		this.tagCode = TAG_DEFINESHAPE4;
	}

	/**
	 * Constructor defines the parameters of a Shape.
	 * 
	 * @param shapeId ID for this character
	 * @param shapeBounds Shape bounds in SWF units
	 * @param edgeBounds Edge bounds in SWF units
	 * @param useNonScalingStrokes Shape uses special non-scaling strokes
	 * @param useScalingStrokes Shape uses special scaling strokes
	 * @param shape The shape
	 * @throws IOException
	 */
	public DefineShape4(int shapeId, Rect shapeBounds, Rect edgeBounds,
			boolean useNonScalingStrokes, boolean useScalingStrokes,
			ShapeWithStyle shape) throws IOException {
		super(shapeId, shapeBounds, shape);
		this.tagCode = TAG_DEFINESHAPE4;

		this.edgeBounds = edgeBounds;
		this.useNonScalingStrokes = useNonScalingStrokes;
		this.useScalingStrokes = useScalingStrokes;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// Edge bounds plus one byte for six reserved bits and the two stroke flags.
		return super.getTagLength(version) + edgeBounds.getSize(version)
				+ 1 /* UB[6], UB[1], UB[1] */;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// The length must be set before the header. writeTagHeader avoids DefineShape.write, which
		// would emit the layout without edge bounds.
		tagLength = getTagLength(os.getVersion());

		// Write tag header information
		writeTagHeader(os);

		// Write shape data
		os.writeUI16(shapeId);
		os.write(shapeBounds);
		os.write(edgeBounds);
		// Eight bits in total, flushed so the shape starts on a byte boundary; the order must
		// match read.
		os.writeUB(6, 0);
		os.writeUB(1, useNonScalingStrokes ? 1 : 0);
		os.writeUB(1, useScalingStrokes ? 1 : 0);
		os.flushBits();
		os.write(this.shape);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		// tagLength is set directly because DefineShape.read would parse the layout without edge
		// bounds.
		tagLength = dataSize;

		// Read shapeId
		shapeId = is.readUI16();

		// Read shapeBounds
		shapeBounds = Rect.read(is);

		// Read edgeBounds
		edgeBounds = Rect.read(is);

		is.readUB(6); /* reserved */
		useNonScalingStrokes = (is.readUB(1) == 1);
		useScalingStrokes = (is.readUB(1) == 1);
		is.cleanBits();

		// 3 is shapeId (2) plus the flag byte; for example, (120 - 3 - 9 - 9) * 8 = 792 bits.
		int bitSize = (dataSize - 3 /* shapeId, UB[6], UB[1], UB[1] */
				- shapeBounds.getSize(is.getVersion()) /* shapeBounds */
				- edgeBounds.getSize(is.getVersion()) /* edgeBounds */) * 8;

		// Only this shape tag reads with both alpha and extended scaling.
		this.shape = ShapeWithStyle.read(is, bitSize, true /* haveAlpha */,
				true /* HaveExtendedScaling */);
	}
}
