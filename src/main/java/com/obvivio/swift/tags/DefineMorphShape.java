package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.MorphFillStyleArray;
import com.obvivio.swift.records.MorphLineStyles;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Shape;

import java.io.IOException;

/**
 * The DefineMorphShape tag defines the starting and ending stroke and fill
 * information for a morphing sequence.
 * 
 */
public class DefineMorphShape extends SwfTag {
	protected int characterId; /* id of morph shape */
	protected Rect startBounds; /* rectangle of start shape */
	protected Rect endBounds; /* rectangle of ending shape */
	protected long offset; /* offset into bit stream where edge definitions begin */
	protected MorphFillStyleArray fillStyles; /* fill styles for start and end shapes */
	protected MorphLineStyles lineStyles; /* line styles for start and end shapes */
	protected Shape startEdge; /* shape records for start shape */
	protected Shape endEdge; /* shape records for end shape */

	DefineMorphShape() {
		super(TAG_DEFINEMORPHSHAPE);
	}

	/**
	 * Constructor defines the parameters of a linear MorphShape.
	 */
	public DefineMorphShape(int characterId, Rect startBounds, Rect endBounds,
			long offset, MorphFillStyleArray fillStyles,
			MorphLineStyles lineStyles, Shape startEdge, Shape endEdge) {

		super(TAG_DEFINEMORPHSHAPE);

		this.characterId = characterId;
		this.startBounds = startBounds;
		this.endBounds = endBounds;
		this.offset = offset;
		this.fillStyles = fillStyles;
		this.lineStyles = lineStyles;
		this.startEdge = startEdge;
		this.endEdge = endEdge;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// 2 bytes of characterId plus the 4-byte UI32 offset.
		int size = 6; /* characterId, offset */
		size += startBounds.getSize(version);
		size += endBounds.getSize(version);
		size += fillStyles.getSize(version);
		size += lineStyles.getSize(version);
		size += startEdge.getSize(version);
		size += endEdge.getSize(version);
		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// The length is recomputed from the current records before the header is written; offset
		// is written as stored.
		tagLength = getTagLength(os.getVersion());
		super.write(os);
		os.writeUI16(characterId);
		os.write(startBounds);
		os.write(endBounds);
		// Read takes offset as the byte size of fillStyles, lineStyles and startEdge together, so
		// it must match them for the two edge sets to split correctly.
		os.writeUI32(offset);
		os.write(fillStyles);
		os.write(lineStyles);
		os.write(startEdge);
		os.write(endEdge);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		super.read(is, dataSize);

		int version = is.getVersion();
		long startEdgeSize;
		long endEdgeSize;

		characterId = is.readUI16();
		startBounds = Rect.read(is);
		endBounds = Rect.read(is);
		offset = is.readUI32();
		fillStyles = MorphFillStyleArray.read(is);
		// false selects the line style form of this tag; DefineMorphShape2 passes true.
		lineStyles = MorphLineStyles.read(is, false);

		// The start edges fill whatever offset leaves after the styles; for example, offset 120
		// with styles of 40 and 30 bytes gives 50 bytes, passed on as 400 bits.
		startEdgeSize = offset - fillStyles.getSize(version)
				- lineStyles.getSize(version);
		startEdge = Shape.read(is, startEdgeSize * 8);

		// The end edges take what remains after the offset span, the 6 fixed bytes and both
		// bounds; for example, 200 - 120 - 6 - 9 - 9 = 56 bytes.
		endEdgeSize = dataSize - offset - 6 - startBounds.getSize(version)
				- endBounds.getSize(version);
		endEdge = Shape.read(is, endEdgeSize * 8);
	}
}
