/*
 * Adds a read-only text field on top of the panel's own tags. The superclass supplies the panel
 * background and borders. Then, for non-empty text, the font is registered with the document, and
 * a DefineEditText and its placement are appended. Font size is held in twips.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.tags.DefineEditText;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Label extends Panel {
	private String text;
	private String fontName = "Serif";
	/**
	 * The default of 180 twips is 9 points (180 / 20).
	 */
	private int fontSize = 180;
	private boolean italic;
	private boolean bold;
	private Rgba color;
	private int textAlign = ALIGN_LEFT;
	private boolean autoSize;
	private boolean useInternalBorder;
	private boolean selectable = true ;
	
	public Label(String text, int left, int right, int top, int bottom) {
		super(left, right, top, bottom);		
		this.text = text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setColor(int red, int green, int blue, int alpha) {
		this.color = new Rgba(red, green, blue, alpha);
	}
	
	public void setFontName(String name) {
		this.fontName = name;
	}
	
	/**
	 * @param size font size in points, stored in twips
	 */
	public void setFontSize(int size) {
		// For example, 12 points is stored as 240 twips.
		this.fontSize = size * 20;
	}
	
	public void setItalic(boolean value) {
		this.italic = value;
	}
	
	public void setBold(boolean value) {
		this.bold = value;
	}
	
	public void setTextAlign(int align) {
		this.textAlign = align;
	}
	
	public void setAutoSize(boolean value) {
		this.autoSize = value;
	}
	
	public void setUseInternalBorder(boolean value) {
		this.useInternalBorder = value;
	}
	
	public void setAllowSelection(boolean value) {
		this.selectable = value;
	}
	
	@Override
	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		tags.addAll(super.getTags(doc));
		
		// Null or empty text yields only the panel's tags.
		if (text != null && text.length()!=0) {
			Font ft = new Font(fontName, italic, bold);
			// The font is handed to the document, which returns the ID the edit text refers to.
			int fid = doc.addFont(ft);
		
			// A chid of -1 asks for a fresh ID; otherwise the preset one is used.
			int cid = chid==-1?doc.generateCharacterID():chid;
			DefineEditText det = new DefineEditText(cid, new Rect(left, right, top, bottom), text);
			det.setFont(fid, fontSize);
			if (color != null) {
				det.setTextColor(color);
			}
			det.setReadOnly(true);
			// Alignment is set, and the other four layout values are left at 0.
			det.setLayout(textAlign, 0, 0, 0, 0);
			det.setUseBorder(useInternalBorder);
			det.setAutoSize(autoSize);
			// The no-select flag is the inverse of selectable, which defaults to true.
			det.setNoSelect(!selectable);
			tags.add(det);
			
			PlaceObject2 pot2 = new PlaceObject2(cid);
			pot2.setCharacterID(cid);
			tags.add(pot2);
			
			return tags;
		}
		
		return tags;
	}
}
