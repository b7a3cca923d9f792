/*
 * Holds an editable text field definition and converts it to and from its binary tag form. The
 * setters fill the fields. getTagLength adds up the payload size from the optional parts that are
 * present. write stores that size in tagLength before the base write, then emits the character id,
 * the bounds, sixteen one-bit flags and the optional fields in flag order. read reads the same
 * order back. The presence of text, colour, max length, font id and font class is inferred from
 * null or zero field values rather than stored flags, so getTagLength, write and the reader's flag
 * order must all use the same tests.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;

import java.io.IOException;

public class DefineEditText extends SwfTag {
	private int characterId;
	private Rect bounds;

	private String text;
	private String fontClass;

	private boolean wasStatic;
	private boolean wordwrap;
	private boolean multiline;
	private boolean password;
	private boolean readonly;
	private boolean autosize;
	private boolean noselect;
	private boolean useBorder;
	private boolean isHtml;
	private boolean useOutlines;
	private boolean hasLayout;

	private int fontId;
	private int fontHeight;
	private int maxLength;
	private Rgba textColor;

	private int align;
	private int leftMargin;
	private int rightMargin;
	private int indent;
	private int leading;

	private String variableName;

	DefineEditText() {
		super(TAG_DEFINEEDITTEXT);
	}

	public DefineEditText(int characterId, Rect bounds, String text) {
		super(TAG_DEFINEEDITTEXT);

		this.characterId = characterId;
		this.bounds = bounds;
		this.text = text;
	}

	public void setStatic(boolean value) {
		wasStatic = value;
	}

	public void setWordWrap(boolean value) {
		wordwrap = value;
	}

	public void setMultiLine(boolean value) {
		multiline = value;
	}

	public void setPassword(boolean value) {
		password = value;
	}

	public void setReadOnly(boolean value) {
		readonly = value;
	}

	public void setAutoSize(boolean value) {
		autosize = value;
	}

	public void setNoSelect(boolean value) {
		noselect = value;
	}

	public void setUseBorder(boolean value) {
		useBorder = value;
	}

	public void setIsHtml(boolean value) {
		isHtml = value;
	}

	public void setUseOutlines(boolean value) {
		useOutlines = value;
	}

	/**
	 * A font class and a numeric font are exclusive, so this clears fontId. With a class set, no
	 * font height is written either, because the height is emitted only when fontId is non-zero.
	 */
	public void setFontClass(String className) {
		this.fontClass = className;
		fontId = 0;
	}

	/**
	 * Clears any font class. A fontId of 0 counts as no font, so neither the id nor the height is
	 * written.
	 */
	public void setFont(int fontId, int fontHeight) {
		fontClass = null;
		this.fontId = fontId;
		this.fontHeight = fontHeight;
	}

	/**
	 * Zero means no limit: the field and its flag bit are then left out.
	 */
	public void setTextMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setTextColor(Rgba color) {
		this.textColor = color;
	}

	/**
	 * hasLayout is never reset once set, so the layout block is written from then on.
	 */
	public void setLayout(int align, int leftmargin, int rightmargin, int indent, int leading) {
		hasLayout = true;
		this.align = align;
		this.leftMargin = leftmargin;
		this.rightMargin = rightmargin;
		this.indent = indent;
		this.leading = leading;
	}

	public void setVariableName(String name) {
		variableName = name;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		int size = 4; // characterID, 2 bytes control data
		size += bounds.getSize(version);
		// Four bytes: the UI16 font id plus the UI16 font height, which are written only together.
		if (fontId != 0)
			size += 4;
		if (fontClass != null)
			size += sizeOfString(fontClass);
		if (textColor != null) {
			size += textColor.getSize(version);
		}
		if (maxLength != 0)
			size += 2;
		// Nine bytes: a UI8 align and four UI16 values (margins, indent, leading).
		if (hasLayout)
			size += 9;
		// The variable name is counted unconditionally, because write always emits it. For
		// example, with only a font set and no text, the size is 4 + bounds + 4 + the name's size.
		size += sizeOfString(variableName);
		if (text != null)
			size += sizeOfString(text);
		return size;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		// The length depends on the current fields and the stream version, so it is recomputed
		// here before the base class writes.
		tagLength = getTagLength(os.getVersion());

		super.write(os);

		os.writeUI16(characterId);
		bounds.write(os);

		// The first bit is derived from whether text is non-null; the read side decodes the bits
		// in exactly this order.
		os.writeUB(1, (text != null) ? 1 : 0);
		os.writeUB(1, wordwrap ? 1 : 0);
		os.writeUB(1, multiline ? 1 : 0);
		os.writeUB(1, password ? 1 : 0);
		os.writeUB(1, readonly ? 1 : 0);
		os.writeUB(1, (textColor != null) ? 1 : 0);
		os.writeUB(1, (maxLength != 0) ? 1 : 0);
		os.writeUB(1, (fontId != 0) ? 1 : 0);
		os.writeUB(1, (fontClass != null) ? 1 : 0);
		os.writeUB(1, autosize ? 1 : 0);
		os.writeUB(1, hasLayout ? 1 : 0);
		os.writeUB(1, noselect ? 1 : 0);
		os.writeUB(1, useBorder ? 1 : 0);
		os.writeUB(1, wasStatic ? 1 : 0);
		os.writeUB(1, isHtml ? 1 : 0);
		os.writeUB(1, useOutlines ? 1 : 0);

		// Sixteen bits make two whole bytes; flushing pushes them out so that the following UI16
		// fields are byte-aligned.
		os.flushBits();

		if (fontId != 0)
			os.writeUI16(fontId);

		// The font class sits between the font id and the font height, so these three checks must
		// keep this order.
		if (fontClass != null)
			os.writeSTRING(fontClass);

		if (fontId != 0)
			os.writeUI16(fontHeight);

		if (textColor != null)
			textColor.write(os);

		if (maxLength != 0)
			os.writeUI16(maxLength);

		if (hasLayout) {
			os.writeUI8(align);
			os.writeUI16(leftMargin);
			os.writeUI16(rightMargin);
			os.writeUI16(indent);
			os.writeUI16(leading);
		}

		os.writeSTRING(variableName);

		if (text != null)
			os.writeSTRING(text);
	}

	@Override
	public void read(SwfInputStream is, int dataSize) throws IOException {
		// Presence flags are kept in locals. Fields whose flag is clear keep whatever value they
		// already had.
		super.read(is, dataSize);
		characterId = is.readUI16();
		bounds = Rect.read(is);
		boolean hasText = (is.readUB(1) == 1);
		wordwrap = (is.readUB(1) == 1);
		multiline = (is.readUB(1) == 1);
		password = (is.readUB(1) == 1);
		readonly = (is.readUB(1) == 1);
		boolean hasTextColor = (is.readUB(1) == 1);
		boolean hasMaxLength = (is.readUB(1) == 1);
		boolean hasFontId = (is.readUB(1) == 1);
		boolean hasFontClass = (is.readUB(1) == 1);
		autosize = is.readUB(1) == 1;
		hasLayout = is.readUB(1) == 1;
		noselect = is.readUB(1) == 1;
		useBorder = is.readUB(1) == 1;
		wasStatic = is.readUB(1) == 1;
		isHtml = is.readUB(1) == 1;
		useOutlines = is.readUB(1) == 1;
		// Drops the bit-reader state so that the following fields are read from byte boundaries.
		is.cleanBits();
		if (hasFontId)
			fontId = is.readUI16();
		if (hasFontClass)
			fontClass = is.readSTRING();
		if (hasFontId)
			fontHeight = is.readUI16();
		if (hasTextColor)
			textColor = Rgba.read(is);
		if (hasMaxLength)
			maxLength = is.readUI16();
		if (hasLayout) {
			align = is.readUI8();
			leftMargin = is.readUI16();
			rightMargin = is.readUI16();
			indent = is.readUI16();
			leading = is.readUI16();
		}
		variableName = is.readSTRING();
		if (hasText)
			text = is.readSTRING();
	}
}
