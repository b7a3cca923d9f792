/*
 * Writes movies with font tags, text fields and static text and reads them back through
 * MovieReadBack, which checks that each tag writes back to its own bytes. The field test also
 * decodes DefineEditText bodies by hand. That makes it depend on the order in which fonts, fields
 * and the empty label's panel draw character ids.
 */
package com.obvivio.swift.elements;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.GlyphEntry;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.records.Shape;
import com.obvivio.swift.records.TextRecord;
import com.obvivio.swift.tags.DefineEditText;
import com.obvivio.swift.tags.DefineFont;
import com.obvivio.swift.tags.DefineFont2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.DefineText2;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class TextTest {

	@Test
	void fontTagsWithGlyphsReadBack() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		Shape[] glyphs = { MovieReadBack.line(100), MovieReadBack.line(3000), MovieReadBack.line(7) };
		doc.add(new DefineFont(1, glyphs));
		// the glyphs are set after the font is made
		DefineFont2 font = new DefineFont2(2, "Glyphs");
		font.setGlyphs(glyphs, new int[] { 'a', 'b', 'c' });
		doc.add(font);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);
		assertEquals(1, of(tags, DefineFont.class).size());
		assertEquals("Glyphs", of(tags, DefineFont2.class).get(0).getFontName());
	}

	@Test
	void labelAndTextFieldsInAFont() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		// The first font added takes id 1, the first id in the movie.
		assertEquals(1, doc.addFont(new Font("Serif", false, false)));
		Label label = new Label("Centre", 400, 7600, 200, 1000);
		label.setFontSize(20);
		label.setColor(0, 128, 0, 255);
		label.setTextAlign(2);
		label.setUseInternalBorder(true);
		label.setAllowSelection(false);
		doc.add(label);
		Text text = new Text("Wraps its words", 400, 4000, 1200, 3000);
		text.setFontName("Sans");
		text.setBold(true);
		text.setAutoSize(true);
		text.setWordWrap(true);
		text.setVariableName("msg");
		doc.add(text);
		// an empty label draws only its panel: no font, no field, no id for them
		Label empty = new Label("", 0, 2000, 4000, 5000);
		empty.setBackgroundColor(255, 200, 0);
		doc.add(empty);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		// the label's font is the one added first; the bold Sans font is a second one
		List<DefineFont2> fonts = of(tags, DefineFont2.class);
		assertEquals(2, fonts.size());
		// The bold Sans font is made when the Text is added. It takes id 3 after the label's field
		// took 2, so the text field gets 4.
		assertEquals(3, fonts.get(1).getFontId());
		assertEquals("Sans", fonts.get(1).getFontName());

		List<DefineEditText> fields = of(tags, DefineEditText.class);
		assertEquals(2, fields.size());
		// Under the DefineEditText flag layout, the label sets has text, read-only, has colour,
		// has font, has layout, no select and border.
		SwfInputStream is = fieldHead(fields.get(0), 2, new Rect(400, 7600, 200, 1000), 0x8000 | 0x0800 | 0x0400 | 0x0100 | 0x0020 | 0x0010 | 0x0008);
		// Then come font id 1, a height of 400 twips (20 pixels at 20 twips each) and the RGBA
		// colour.
		assertEquals(1, is.readUI16());
		assertEquals(400, is.readUI16());
		assertEquals(new Rgba(0, 128, 0, 255), Rgba.read(is));
		// Align 2 centres the text. The eight bytes skipped are the two-byte left margin, right
		// margin, indent and leading.
		assertEquals(2, is.readUI8());
		is.read(8);
		// The label names no variable, so that string reads back as null before the text.
		assertEquals(null, is.readSTRING());
		assertEquals("Centre", is.readSTRING());

		// Text clears read-only unless asked, and sets wrap and the variable
		is = fieldHead(fields.get(1), 4, new Rect(400, 4000, 1200, 3000), 0x8000 | 0x4000 | 0x0100 | 0x0040 | 0x0020);
		assertEquals(3, is.readUI16());
		// The Text set no size, and its field is written 180 twips high.
		assertEquals(180, is.readUI16());
		// Align 0 is left.
		assertEquals(0, is.readUI8());
		is.read(8);
		assertEquals("msg", is.readSTRING());
		assertEquals("Wraps its words", is.readSTRING());

		List<PlaceObject2> places = of(tags, PlaceObject2.class);
		assertEquals(3, places.size());
		// Depth follows the character id, so the text field sits at 4.
		assertEquals(4, places.get(1).getDepth());
		assertEquals(1, of(tags, DefineShape3.class).size());
		// The empty label's panel is the only shape, taking id 5.
		assertEquals(5, places.get(2).getCharacterId());
	}

	@Test
	void staticTextWithAnAlphaColourReadsBack() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		TextRecord record = new TextRecord(new GlyphEntry[] { new GlyphEntry(1, 4, 200, 10) });
		record.setFont(1, 240);
		// the colour takes four bytes, alpha last
		record.setColor(new Rgba(0, 128, 0, 64));
		doc.add(new DefineText2(1, new Rect(0, 2000, 0, 400), new Matrix(0, 0), 4, 10, new TextRecord[] { record }));
		doc.addFrame();
		assertEquals(1, of(MovieReadBack.tags(doc), DefineText2.class).size());
	}

	/**
	 * Reads a text field's id, bounds and 16 flag bits, checks them, and gives the rest.
	 */
	private static SwfInputStream fieldHead(SwfTag tag, int id, Rect bounds, int flags) throws IOException {
		SwfInputStream is = body(tag);
		assertEquals(id, is.readUI16());
		assertEquals(bounds.toString(), Rect.read(is).toString());
		// The flags are two bytes, high byte first. Comparing binary strings shows on failure
		// which bits differ.
		assertEquals(Integer.toBinaryString(flags), Integer.toBinaryString(is.readUI8() << 8 | is.readUI8()));
		return is;
	}
}
