/*
 * Turns a rectangular panel with optional borders, background and over/down colours into the SWF
 * tags for a clickable button. getTags draws the panel outline and fill as one shape. It adds a
 * separate solid-filled shape for the mouse-over and mouse-down states only when their colours are
 * set. It then ties the shapes together in a button definition that carries the queued actions,
 * and places that definition under the panel's name. Shape IDs come from the document, so each
 * call to getTags defines new shape characters.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.ButtonCondAction;
import com.obvivio.swift.records.ButtonRecord;
import com.obvivio.swift.records.CXFormWithAlpha;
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
import com.obvivio.swift.tags.DefineButton2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Button extends Panel {
	
	/**
	 * Action of Button
	 */
	private List<ButtonCondAction> actions = new ArrayList<ButtonCondAction>();
	
	/**
	 * Back color of mouse over
	 */
	private Rgba overColor;
	
	/**
	 * Back color of mouse down
	 */
	private Rgba downColor;
	
	public Button(int left, int right, int top, int bottom) {
		super(left, right, top, bottom);
	}
	
	public void addAction(ButtonCondAction action) {
		actions.add(action);
	}
	
	public void setOverColor(int red, int green, int blue) {
		overColor = new Rgba(red, green, blue);
	}
	
	public void setDownColor(int red, int green, int blue) {
		downColor = new Rgba(red, green, blue);
	}
	
	private boolean needOverFrame() {
		return overColor != null;
	}
	
	private boolean needDownFrame() {
		return downColor != null;
	}
	
	@Override
	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		DefineButton2 db2;
		int idNormal = 0, idOver = 0, idDown = 0;
		boolean hasOverFrame = needOverFrame();
		boolean hasDownFrame = needDownFrame();
		
		// Line style indices for the left, right, top and bottom borders, plus the fill index;
		// each stays 0 when its style is absent, and 0 is the SWF "no style" index, so an absent
		// border draws no line.
		int llx=0, lrx=0, ltx=0, lbx=0, fx=0;
		boolean hasLeftBorder = hasBorderSet(LEFT);
		boolean hasRightBorder = hasBorderSet(RIGHT);
		boolean hasTopBorder = hasBorderSet(TOP);
		boolean hasBottomBorder = hasBorderSet(BOTTOM);
		
		LineStyleArray lsa = new LineStyleArray();
		if (hasLeftBorder) {
			// A border with no colour set falls back to black.
			LineStyle ls = new LineStyle(leftBorderWidth, leftBorderColor==null?new Rgba(0,0,0):leftBorderColor);
			llx = lsa.addStyle(ls);
		}
		if (hasRightBorder) {
			LineStyle ls = new LineStyle(rightBorderWidth, rightBorderColor==null?new Rgba(0,0,0):rightBorderColor);
			lrx = lsa.addStyle(ls);
		}
		if (hasTopBorder) {
			LineStyle ls = new LineStyle(topBorderWidth, topBorderColor==null?new Rgba(0,0,0):topBorderColor);
			ltx = lsa.addStyle(ls);
		}
		if (hasBottomBorder) {
			LineStyle ls = new LineStyle(bottomBorderWidth, bottomBorderColor==null?new Rgba(0,0,0):bottomBorderColor);
			lbx = lsa.addStyle(ls);
		}
		
		FillStyleArray fsa = new FillStyleArray();
		// A background image takes precedence over a background colour, so at most one fill style
		// is added.
		if (backImageAlphaBitMapData != null) {
			// The bitmap gets its own character ID, and its tag goes into the list before the
			// shape that references it.
			int bitMapId = doc.generateCharacterID();
			DefineBitsLossLess2 dbll = new DefineBitsLossLess2(bitMapId, BITMAP_FORMAT_32_BIT_ARGB, backImageWidth, backImageHeight);
			dbll.setBitMapData(new AlphaBitMapData(backImageAlphaBitMapData));
			tags.add(dbll);
			
			FillStyle fs = new FillStyle(backImageRepeat?FILL_STYLE_REPEATING_BITMAP:FILL_STYLE_CLIPPED_BITMAP);
			fs.setBitmapId(bitMapId);
			// The matrix moves the image to the panel's top-left corner and stretches it over the
			// panel. For example, a panel 400 units wide over an image 100 wide gives an x scale
			// of 4.0. Multiplying by 1.0 keeps the division in floating point.
			Matrix bitMapMatrix = new Matrix(left, top);
			bitMapMatrix.setScale((right-left)*1.0/backImageWidth, (bottom-top)*1.0/backImageHeight);
			fs.setBitmapMatrix(bitMapMatrix);
			fx = fsa.addStyle(fs);
		} else if (backColor!=null) {
			FillStyle fs = new FillStyle(FILL_STYLE_SOLID);
			fs.setColor(backColor);
			fx = fsa.addStyle(fs);
		}
		
		// Index fields in the shape records are sized from the style counts, and every style
		// change record below must use these same widths.
		int numFillBits = SwfUtil.getUnsignedBitsLength(fsa.size());
		int numLineBits = SwfUtil.getUnsignedBitsLength(lsa.size());
		StyleChangeRecord scr = new StyleChangeRecord(numFillBits, numLineBits);
		// The path starts with a move to (left, top), uses the top border's line style and puts
		// the fill in the fill 0 slot when a fill exists.
		scr.setLineIndex(hasTopBorder?ltx:0);
		scr.setMoveDelta(left, top);
		if (fx > 0) {
			scr.setFill0Index(fx);
		}
		
		ShapeWithStyle shape = new ShapeWithStyle(fsa, lsa, numFillBits, numLineBits, scr);
		// The edges walk round the panel: right along the top, down the right side, left along the
		// bottom and up the left side, ending where the path started.
		StraightEdgeRecord edge1 = new StraightEdgeRecord(false, false, right-left, 0);
		shape.addShapeRecord(edge1);
		
		// A style change is emitted only when the next edge's line index differs from the current
		// one. For example, with a top border and no right border, lrx is 0, so the right edge
		// switches to line style 0 and is not stroked.
		if (lrx != ltx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasRightBorder?lrx:0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge2 = new StraightEdgeRecord(false, true, 0, bottom-top);
		shape.addShapeRecord(edge2);
		
		if (lbx != lrx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasBottomBorder?lbx:0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge3 = new StraightEdgeRecord(false, false, left-right, 0);
		shape.addShapeRecord(edge3);
		
		if (llx != lbx) {
			StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
			scr2.setLineIndex(hasLeftBorder?llx:0);
			shape.addShapeRecord(scr2);
		}
		StraightEdgeRecord edge4 = new StraightEdgeRecord(false, true, 0, top-bottom);
		shape.addShapeRecord(edge4);
		
		shape.addShapeRecord(new EndShapeRecord());
		
		idNormal = doc.generateCharacterID();
		DefineShape3 dsp = new DefineShape3(idNormal, new Rect(left, right, top, bottom), shape);
		tags.add(dsp);
		
		// Over
		if (hasOverFrame) {
			// The over shape repeats the same outline with the shared line styles, but uses a
			// fresh fill array holding only the over colour.
			FillStyleArray fsa2 = new FillStyleArray();
			FillStyle fs = new FillStyle(FILL_STYLE_SOLID);
			fs.setColor(overColor);
			fx = fsa2.addStyle(fs);
			
			// Recomputed for the one-entry fill array; the normal shape was built before this, so
			// overwriting the variable leaves that shape unchanged.
			numFillBits = SwfUtil.getUnsignedBitsLength(fsa2.size());
			scr = new StyleChangeRecord(numFillBits, numLineBits);
			scr.setLineIndex(hasTopBorder?ltx:0);
			scr.setMoveDelta(left, top);
			if (fx > 0) { 
				scr.setFill0Index(fx);
			}
			
			shape = new ShapeWithStyle(fsa2, lsa, numFillBits, numLineBits, scr);
			edge1 = new StraightEdgeRecord(false, false, right-left, 0);
			shape.addShapeRecord(edge1);
			
			if (lrx != ltx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasRightBorder?lrx:0);
				shape.addShapeRecord(scr2);
			}
			edge2 = new StraightEdgeRecord(false, true, 0, bottom-top);
			shape.addShapeRecord(edge2);
			
			if (lbx != lrx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasBottomBorder?lbx:0);
				shape.addShapeRecord(scr2);
			}
			edge3 = new StraightEdgeRecord(false, false, left-right, 0);
			shape.addShapeRecord(edge3);
			
			if (llx != lbx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasLeftBorder?llx:0);
				shape.addShapeRecord(scr2);
			}
			edge4 = new StraightEdgeRecord(false, true, 0, top-bottom);
			shape.addShapeRecord(edge4);
			
			shape.addShapeRecord(new EndShapeRecord());
			
			idOver = doc.generateCharacterID();
			dsp = new DefineShape3(idOver, new Rect(left, right, top, bottom), shape);
			tags.add(dsp);
		}
		
		//Down
		if (hasDownFrame) {
			// The down shape is built the same way as the over shape, with the down colour as its
			// only fill.
			FillStyleArray fsa2 = new FillStyleArray();
			FillStyle fs = new FillStyle(FILL_STYLE_SOLID);
			fs.setColor(downColor);
			fx = fsa2.addStyle(fs);
			
			numFillBits = SwfUtil.getUnsignedBitsLength(fsa2.size());
			scr = new StyleChangeRecord(numFillBits, numLineBits);
			scr.setLineIndex(hasTopBorder?ltx:0);
			scr.setMoveDelta(left, top);
			if (fx > 0) {
				scr.setFill0Index(fx);
			}
			
			shape = new ShapeWithStyle(fsa2, lsa, numFillBits, numLineBits, scr);
			edge1 = new StraightEdgeRecord(false, false, right-left, 0);
			shape.addShapeRecord(edge1);
			
			if (lrx != ltx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasRightBorder?lrx:0);
				shape.addShapeRecord(scr2);
			}
			edge2 = new StraightEdgeRecord(false, true, 0, bottom-top);
			shape.addShapeRecord(edge2);
			
			if (lbx != lrx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasBottomBorder?lbx:0);
				shape.addShapeRecord(scr2);
			}
			edge3 = new StraightEdgeRecord(false, false, left-right, 0);
			shape.addShapeRecord(edge3);
			
			if (llx != lbx) {
				StyleChangeRecord scr2 = new StyleChangeRecord(numFillBits, numLineBits);
				scr2.setLineIndex(hasLeftBorder?llx:0);
				shape.addShapeRecord(scr2);
			}
			edge4 = new StraightEdgeRecord(false, true, 0, top-bottom);
			shape.addShapeRecord(edge4);
			
			shape.addShapeRecord(new EndShapeRecord());
			
			idDown = doc.generateCharacterID();
			dsp = new DefineShape3(idDown, new Rect(left, right, top, bottom), shape);
			tags.add(dsp);
		}
		
		// The normal shape is always the hit area and the up state, and it stands in for over and
		// down whenever no colour was set for them, so each state shows exactly one shape at depth
		// 1.
		ButtonRecord br1 = new ButtonRecord(idNormal, 1, new Matrix(0,0));
		br1.setColorTransform(new CXFormWithAlpha());
		br1.setStateHitTest(true);
		br1.setStateUp(true);
		br1.setStateOver(!hasOverFrame);
		br1.setStateDown(!hasDownFrame);
		
		// A chid of -1 means no preset ID, so a new one is generated; otherwise the preset ID is
		// reused.
		int buttonId = chid==-1?doc.generateCharacterID():chid;
		db2 = new DefineButton2(buttonId, false, br1);
		for (int i=0; i<actions.size(); i++) {
			db2.addCondAction(actions.get(i));
		}
		
		if (hasOverFrame) {
			ButtonRecord br2 = new ButtonRecord(idOver, 1, new Matrix(0,0));
			br2.setColorTransform(new CXFormWithAlpha());
			br2.setStateOver(true);
			db2.addButtonRecord(br2);
		}
		
		if (hasDownFrame) {
			ButtonRecord br2 = new ButtonRecord(idDown, 1, new Matrix(0,0));
			br2.setColorTransform(new CXFormWithAlpha());
			br2.setStateDown(true);
			db2.addButtonRecord(br2);
		}
		
		// The button definition follows every shape it references, and the placement comes last.
		tags.add(db2);
		
		PlaceObject2 po2 = new PlaceObject2(buttonId);
		po2.setCharacterID(buttonId);
		// The placement carries the panel's name, which names the placed instance.
		po2.setName(name);
		tags.add(po2);
		
		return tags;
	}
}
