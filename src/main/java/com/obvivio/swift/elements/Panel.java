/*
 * Turns a rectangle with optional per-edge borders and a background colour or bitmap into SWF
 * tags. The setters only store values; getTags reads them all at once. It builds line styles for
 * the edges that pass hasBorderSet, picks one fill, and traces the rectangle clockwise from its
 * top-left corner as four straight edges. It returns the bitmap definition (when there is an
 * image), the shape definition and a placement tag, in that order.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.EndShapeRecord;
import com.obvivio.swift.records.FillStyle;
import com.obvivio.swift.records.FillStyleArray;
import com.obvivio.swift.records.LineStyle;
import com.obvivio.swift.records.LineStyleArray;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.records.ShapeWithStyle;
import com.obvivio.swift.records.StraightEdgeRecord;
import com.obvivio.swift.records.StyleChangeRecord;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Panel implements SwfElement {
	/**
	 * The bounds go as given into the shape bounds, the first move and the edge deltas, so a right
	 * below left or a bottom above top gives negative edge lengths.
	 */
	protected int left;
	protected int right;
	protected int top;
	protected int bottom;
	protected int leftBorderWidth;
	protected int rightBorderWidth;
	protected int topBorderWidth;
	protected int bottomBorderWidth;
	/**
	 * Border colours stay null until set, and getTags then draws that edge in black.
	 */
	protected Rgba leftBorderColor;
	protected Rgba rightBorderColor;
	protected Rgba topBorderColor;
	protected Rgba bottomBorderColor;
	protected int leftBorderStyle;
	protected int rightBorderStyle;
	protected int topBorderStyle;
	protected int bottomBorderStyle;
	protected Rgba backColor;
	/**
	 * This is the caller's array, not a copy, so edits made to it before getTags runs appear in
	 * the bitmap.
	 */
	protected int[] backImageAlphaBitMapData;
	protected int backImageWidth;
	protected int backImageHeight;
	/**
	 * When false, the image is stretched to fill the panel; when true, it is tiled at a fixed
	 * scale.
	 */
	protected boolean backImageRepeat;
	protected String name;
	/**
	 * -1 makes getTags ask the document for a fresh character id on every call; setCharacter pins
	 * a fixed id instead.
	 */
	protected int chid;

	public Panel(int left, int right, int top, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.chid = -1;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setCharacter(int id) {
		chid = id;
	}
	
	public void setBorderWidth(int width) {
		leftBorderWidth = width;
		rightBorderWidth = width;
		topBorderWidth = width;
		bottomBorderWidth = width;
	}

	public void setBorderStyle(int style) {
		leftBorderStyle = style;
		rightBorderStyle = style;
		topBorderStyle = style;
		bottomBorderStyle = style;
	}

	public void setBorderColor(int red, int green, int blue) {
		leftBorderColor = new Rgba(red, green, blue);
		rightBorderColor = new Rgba(red, green, blue);
		topBorderColor = new Rgba(red, green, blue);
		bottomBorderColor = new Rgba(red, green, blue);
	}

	// edge: 0 = left, 1 = right, 2 = top, 3 = bottom
	public void setBorderWidth(int edge, int width) {
		// An edge value that matches none of the constants changes nothing and raises no error.
		switch (edge) {
			case LEFT:
				leftBorderWidth = width;
				break;
			case RIGHT:
				rightBorderWidth = width;
				break;
			case TOP:
				topBorderWidth = width;
				break;
			case BOTTOM:
				bottomBorderWidth = width;
				break;
		}
	}

	public void setBorderStyle(int edge, int style) {
		switch (edge) {
			case LEFT:
				leftBorderStyle = style;
				break;
			case RIGHT:
				rightBorderStyle = style;
				break;
			case TOP:
				topBorderStyle = style;
				break;
			case BOTTOM:
				bottomBorderStyle = style;
				break;
		}
	}

	public void setBorderColor(int edge, int red, int green, int blue) {
		switch (edge) {
			case LEFT:
				leftBorderColor = new Rgba(red, green, blue);
				break;
			case RIGHT:
				rightBorderColor = new Rgba(red, green, blue);
				break;
			case TOP:
				topBorderColor = new Rgba(red, green, blue);
				break;
			case BOTTOM:
				bottomBorderColor = new Rgba(red, green, blue);
				break;
		}
	}

	public void setBackgroundColor(int red, int green, int blue) {
		backColor = new Rgba(red, green, blue);
	}

	public void setBackgroundImage(int[] alphaBitMapData, int imageWidth, int imageHeight) {
		backImageAlphaBitMapData = alphaBitMapData;
		backImageWidth = imageWidth;
		backImageHeight = imageHeight;
	}

	public void setBackgroundImageRepeat(boolean repeat) {
		backImageRepeat = repeat;
	}

	/**
	 * An edge is drawn only when its style is not LINE_STYLE_NONE and its width is positive, so a
	 * width alone is not enough. Any unknown edge reports false.
	 */
	protected boolean hasBorderSet(int edge) {
		switch (edge) {
			case LEFT:
				return leftBorderStyle != LINE_STYLE_NONE && leftBorderWidth > 0;
			case RIGHT:
				return rightBorderStyle != LINE_STYLE_NONE && rightBorderWidth > 0;
			case TOP:
				return topBorderStyle != LINE_STYLE_NONE && topBorderWidth > 0;
			case BOTTOM:
				return bottomBorderStyle != LINE_STYLE_NONE && bottomBorderWidth > 0;
		}
		return false;
	}

	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> tags = new ArrayList<SwfTag>();

		// These hold the indexes returned by the style arrays. 0 stays the value for an edge
		// without a border and for no fill, and the records below treat it as "none".
		int llx = 0;
		int lrx = 0;
		int ltx = 0;
		int lbx = 0;
		int fx = 0;

		boolean hasLeftBorder = hasBorderSet(LEFT);
		boolean hasRightBorder = hasBorderSet(RIGHT);
		boolean hasTopBorder = hasBorderSet(TOP);
		boolean hasBottomBorder = hasBorderSet(BOTTOM);

		// Returning before any id is generated means an empty panel uses up no character id and
		// emits no tags.
		if (!hasLeftBorder && !hasRightBorder && !hasTopBorder && !hasBottomBorder && backColor == null && backImageAlphaBitMapData == null) {
			return tags;
		}

		LineStyleArray lsa = new LineStyleArray();
		if (hasLeftBorder) {
			LineStyle ls = new LineStyle(leftBorderWidth, leftBorderColor == null ? new Rgba(0, 0, 0) : leftBorderColor);
			llx = lsa.addStyle(ls);
		}
		if (hasRightBorder) {
			LineStyle ls = new LineStyle(rightBorderWidth, rightBorderColor == null ? new Rgba(0, 0, 0) : rightBorderColor);
			lrx = lsa.addStyle(ls);
		}
		if (hasTopBorder) {
			LineStyle ls = new LineStyle(topBorderWidth, topBorderColor == null ? new Rgba(0, 0, 0) : topBorderColor);
			ltx = lsa.addStyle(ls);
		}
		if (hasBottomBorder) {
			LineStyle ls = new LineStyle(bottomBorderWidth, bottomBorderColor == null ? new Rgba(0, 0, 0) : bottomBorderColor);
			lbx = lsa.addStyle(ls);
		}

		FillStyleArray fsa = new FillStyleArray();
		// The image takes precedence: when both an image and backColor are set, the colour is
		// ignored.
		if (backImageAlphaBitMapData != null) {
			// The bitmap gets its own new id and goes into the list ahead of the shape that refers
			// to it through setBitmapId.
			int bitMapId = doc.generateCharacterID();
			DefineBitsLossLess2 dbll = new DefineBitsLossLess2(bitMapId, BITMAP_FORMAT_32_BIT_ARGB, backImageWidth, backImageHeight);
			dbll.setBitMapData(new AlphaBitMapData(backImageAlphaBitMapData));
			tags.add(dbll);

			FillStyle fs = new FillStyle(backImageRepeat ? FILL_STYLE_REPEATING_BITMAP : FILL_STYLE_CLIPPED_BITMAP);
			fs.setBitmapId(bitMapId);
			Matrix bitMapMatrix = new Matrix(left, top);
			if (backImageRepeat) {
				bitMapMatrix.setScale(20.0, 20.0);
			} else {
				// The clipped image is scaled to the panel size: a panel 2000 units wide over a
				// 100-pixel-wide image gives an x scale of 20.0.
				bitMapMatrix.setScale(((right - left) * 1.0) / backImageWidth, ((bottom - top) * 1.0) / backImageHeight);
			}
			fs.setBitmapMatrix(bitMapMatrix);
			fx = fsa.addStyle(fs);
		} else if (backColor != null) {
			FillStyle fs = new FillStyle(FILL_STYLE_SOLID);
			fs.setColor(backColor);
			fx = fsa.addStyle(fs);
		}

		// Both bit widths come from the style counts so that every index fits. The same pair must
		// reach every StyleChangeRecord and the ShapeWithStyle.
		int numFillBits = SwfUtil.getUnsignedBitsLength(fsa.size());
		int numLineBits = SwfUtil.getUnsignedBitsLength(lsa.size());
		StyleChangeRecord scr = new StyleChangeRecord(numFillBits, numLineBits);
		// The first record moves the pen to (left, top) and selects the top border style, or 0 for
		// none. It sets fill 0 only when a fill exists. The path then runs right, down, left and
		// up.
		scr.setLineIndex(hasTopBorder ? ltx : 0);
		scr.setMoveDelta(left, top);
		if (fx > 0) {
			scr.setFill0Index(fx);
		}

		ShapeWithStyle shape = new ShapeWithStyle(fsa, lsa, numFillBits, numLineBits, scr);
		StraightEdgeRecord edge1 = new StraightEdgeRecord(false, false, right - left, 0);
		shape.addShapeRecord(edge1);
		// A style change is added only when the next edge's index differs from the previous one.
		// With only a top border, lrx, lbx and llx are all 0, so at most one record is added, here
		// before the right edge, and only if ltx is not 0.
		if (lrx != ltx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasRightBorder ? lrx : 0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge2 = new StraightEdgeRecord(false, true, 0, bottom - top);
		shape.addShapeRecord(edge2);
		if (lbx != lrx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasBottomBorder ? lbx : 0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge3 = new StraightEdgeRecord(false, false, left - right, 0);
		shape.addShapeRecord(edge3);
		if (llx != lbx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasLeftBorder ? llx : 0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge4 = new StraightEdgeRecord(false, true, 0, top - bottom);
		shape.addShapeRecord(edge4);
		shape.addShapeRecord(new EndShapeRecord());

		// A pinned id from setCharacter is reused as it is; otherwise a new one is drawn from the
		// document.
		int id = (chid == -1) ? doc.generateCharacterID() : chid;
		DefineShape3 dsp = new DefineShape3(id, new Rect(left, right, top, bottom), shape);
		tags.add(dsp);

		PlaceObject2 pot = new PlaceObject2(id);
		pot.setCharacterID(id);
		// This is the name from setName, or null if it was never set.
		pot.setName(name);
		tags.add(pot);

		return tags;
	}

}
