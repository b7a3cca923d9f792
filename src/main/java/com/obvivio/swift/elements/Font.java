/*
 * Describes a font by name and style flags, and defines it as a single DefineFont2 tag with a
 * newly generated character ID. equals and hashCode compare the name and all four flags, so two
 * equal descriptions match by value.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.tags.DefineFont2;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Font implements SwfElement {
	private String fontName;
	private boolean italic;
	private boolean bold;
	private boolean strikethrough;
	private boolean underline;
	
	public Font(String name, boolean italic, boolean bold) {
		this.fontName = name;
		this.italic = italic;
		this.bold = bold;
	}
	
	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		DefineFont2 df2 = new DefineFont2(doc.generateCharacterID(), fontName);
		df2.setItalic(italic);
		df2.setBold(bold);
		
		tags.add(df2);
		
		return tags;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts from the name's hash (0 when the name is null), then for each true flag
		// multiplies by 31 and adds 1. For example, name hash h with only italic set gives 31h+1,
		// and with italic and bold gives 31(31h+1)+1.
		int hash = 0;
		if (fontName !=  null)
			hash ^= fontName.hashCode();
		if (italic)
			hash = 31*hash + 1;
		if (bold) 
			hash = 31*hash + 1;
		if (strikethrough)
			hash = 31*hash +1;
		if (underline)
			hash = 31*hash + 1;
		
		return hash;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Requires obj to be a Font and this object to be an instance of obj's class. The name
		// check treats two null names as equal.
		if ( ((obj instanceof Font) && (obj.getClass().isInstance(this)))) {
			Font that = (Font)obj;
			
			if (this.fontName == null && that.fontName != null ||  this.fontName != null && !this.fontName.equals(that.fontName))
				return false;
			if (this.italic != that.italic || this.bold != that.bold || this.strikethrough != that.strikethrough || this.underline != that.underline)
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Name: " + fontName + " , Bold: " + bold + " , Italic: " + italic +
			" , Strike-through: " + strikethrough + " , Underline: " + underline; 
	}
}
