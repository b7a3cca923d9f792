/*
 * Adds a variable name, a word-wrap flag and a read-only flag, all defaulting to null or false, to
 * what Label produces. getTags copies them onto the last DefineEditText among the superclass's
 * tags.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.tags.DefineEditText;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Text extends Label {
	private String variableName;
	private boolean wordwrap;
	private boolean readonly;

	public Text(String text, int left, int right, int top, int bottom) {
		super(text, left, right, top, bottom);
	}

	public void setVariableName(String varName) {
		variableName = varName;
	}

	public void setWordWrap(boolean value) {
		wordwrap = value;
	}

	public void setReadOnly(boolean value) {
		readonly = value;
	}

	@Override
	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		tags.addAll(super.getTags(doc));

		// The scan runs backwards and stops at the first match, so only the last DefineEditText
		// changes. With none present, the list is returned as the superclass built it.
		for (int i = tags.size() - 1; i >= 0; --i) {
			SwfTag tag = tags.get(i);
			if (tag instanceof DefineEditText) {
				DefineEditText det = (DefineEditText) tag;
				det.setVariableName(variableName);
				det.setReadOnly(readonly);
				det.setWordWrap(wordwrap);
				break;
			}
		}

		return tags;
	}
}
