/*
 * Extends the morph-shape tag with start and end edge-bounds rectangles and a flag byte, placed
 * between the shape bounds and the offset field. write emits the header through writeTagHeader and
 * then the whole body itself, because DefineMorphShape.write has no slot for the new fields. read
 * likewise fills every field directly and works out the byte size of each edge block from the
 * offset and dataSize.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.MorphFillStyleArray;
import com.obvivio.swift.records.MorphLineStyles;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Shape;

import java.io.IOException;

/**
 * The DefineMorphShape2 tag defines the starting and ending stroke and fill
 * information for a morphing sequence.
 * 
 */
public class DefineMorphShape2 extends DefineMorphShape {
	private Rect startEdgeBounds; /* Edge bounds of start shape */
	private Rect endEdgeBounds; /* Edge bounds of ending shape */
	/**
	 * Both stroke flags go into the two low bits of one byte whose upper six bits are written as
	 * zero.
	 */
	private boolean useNonScalingStrokes;
	private boolean useScalingStrokes;

	DefineMorphShape2() {
		this.tagCode = TAG_DEFINEMORPHSHAPE2;
	}

	public DefineMorphShape2(int characterId, Rect startBounds, Rect endBounds,
			Rect startEdgeBounds, Rect endEdgeBounds,
			boolean useNonScalingStrokes, boolean useScalingStrokes, long offset,
			MorphFillStyleArray fillStyles, MorphLineStyles lineStyles,
			Shape startEdge, Shape endEdge) {

		super(characterId, startBounds, endBounds, offset, fillStyles,
				lineStyles, startEdge, endEdge);

		this.tagCode = TAG_DEFINEMORPHSHAPE2;
		this.startEdgeBounds = startEdgeBounds;
		this.endEdgeBounds = endEdgeBounds;
		this.useNonScalingStrokes = useNonScalingStrokes;
		this.useScalingStrokes = useScalingStrokes;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// One byte for the six reserved bits and two flags, plus the two extra rectangles, on top
		// of DefineMorphShape's count.
		return super.getTagLength(version) + 1 /* UB[6], UB[1], UB[1] */
				+ startEdgeBounds.getSize(version) + endEdgeBounds.getSize(version);
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		tagLength = getTagLength(os.getVersion());

		writeTagHeader(os);
		os.writeUI16(characterId);
		os.write(startBounds);
		os.write(endBounds);
		os.write(startEdgeBounds);
		os.write(endEdgeBounds);
		os.writeUB(6, 0);
		os.writeUB(1, useNonScalingStrokes ? 1 : 0);
		os.writeUB(1, useScalingStrokes ? 1 : 0);
		os.flushBits();
		os.writeUI32(offset);
		os.write(fillStyles);
		os.write(lineStyles);
		os.write(startEdge);
		os.write(endEdge);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		tagLength = dataSize;

		long startEdgeSize;
		long endEdgeSize;
		int version = is.getVersion();

		characterId = is.readUI16();
		startBounds = Rect.read(is);
		endBounds = Rect.read(is);
		startEdgeBounds = Rect.read(is);
		endEdgeBounds = Rect.read(is);
		// Reserved bits are read and dropped, and cleanBits realigns to a byte boundary before the
		// 32-bit offset.
		is.readUB(6);
		useNonScalingStrokes = (is.readUB(1) == 1);
		useScalingStrokes = (is.readUB(1) == 1);
		is.cleanBits();
		offset = is.readUI32();
		fillStyles = MorphFillStyleArray.read(is);
		// Passes true here, where DefineMorphShape.read passes false.
		lineStyles = MorphLineStyles.read(is, true);

		startEdgeSize = offset - fillStyles.getSize(version)
				- lineStyles.getSize(version);
		startEdge = Shape.read(is, startEdgeSize * 8);
		// The 7 fixed bytes are character id 2, flag byte 1 and offset 4. With dataSize 300,
		// offset 100 and four 9-byte rectangles, the end edges get 300-100-7-36 = 157 bytes.
		endEdgeSize = dataSize - offset - 7 - startBounds.getSize(version)
				/* including UB[6], UB[1], UB[1] */
				- endBounds.getSize(version) - startEdgeBounds.getSize(version)
				- endEdgeBounds.getSize(version);
		endEdge = Shape.read(is, endEdgeSize * 8);
	}
}
