/*
 * Checks how Panel and Picture turn into DefineShape3 tags, read back byte for byte through
 * MovieReadBack. It covers border line styles set per edge, background fills, and bitmap fills
 * tiled or stretched over the box. It also covers the order in which bitmaps, shapes and
 * placements take their character ids, and the shape helper decodes the start of each shape body
 * for both tests.
 */
package com.obvivio.swift.elements;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.FillStyle;
import com.obvivio.swift.records.FillStyleArray;
import com.obvivio.swift.records.LineStyle;
import com.obvivio.swift.records.LineStyleArray;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class PanelTest {

	/**
	 * Reads a shape's id, bounds, fill styles and line styles, checking the id and bounds.
	 */
	private static Object[] shape(SwfTag tag, int id, Rect bounds) throws IOException {
		// A DefineShape3 body starts with the shape id and bounds. The fill and line style arrays
		// follow, and both are returned, fills first, for the caller to inspect.
		SwfInputStream is = body(tag);
		assertEquals(id, is.readUI16());
		assertEquals(bounds.toString(), Rect.read(is).toString());
		return new Object[] { FillStyleArray.read(is, true), LineStyleArray.read(is, true, false) };
	}

	@Test
	void panelBordersPerEdgeAndPictureTiledImage() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		Panel panel = new Panel(400, 2400, 400, 2000);
		panel.setBackgroundColor(200, 200, 200);
		panel.setBorderStyle(1);
		panel.setBorderWidth(0, 40);
		panel.setBorderColor(0, 255, 0, 0);
		panel.setBorderWidth(1, 120);
		panel.setBorderColor(1, 0, 160, 0);
		panel.setBorderWidth(2, 80);
		panel.setBorderColor(2, 0, 0, 255);
		panel.setBorderWidth(3, 160);
		panel.setName("frame");
		doc.add(panel);
		Picture picture = new Picture(0, 2000, 2400, 4400);
		// Four ARGB pixels make a two by two image, repeated over the box.
		picture.setBackgroundImage(new int[] { 0xffff0000, 0xff0000ff, 0xff0000ff, 0xffff0000 }, 2, 2);
		picture.setBackgroundImageRepeat(true);
		doc.add(picture);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		List<DefineShape3> shapes = of(tags, DefineShape3.class);
		Object[] styles = shape(shapes.get(0), 1, new Rect(400, 2400, 400, 2000));
		assertEquals(new Rgba(200, 200, 200), ((FillStyleArray) styles[0]).get(0).getColor());
		// left, right, top, bottom; the bottom has no colour and is drawn black
		LineStyleArray lines = (LineStyleArray) styles[1];
		assertEquals(4, lines.size());
		Object[][] edges = { { 40, new Rgba(255, 0, 0) }, { 120, new Rgba(0, 160, 0) }, { 80, new Rgba(0, 0, 255) },
				{ 160, new Rgba(0, 0, 0) } };
		// Line styles come back in edge order, each width in twips exactly as set.
		for (int i = 0; i < 4; i++) {
			LineStyle line = lines.get(i);
			assertEquals(edges[i][0], line.getWidth());
			assertEquals(edges[i][1], line.getColor());
		}
		PlaceObject2 place = of(tags, PlaceObject2.class).get(0);
		assertEquals(1, place.getCharacterId());
		assertEquals(1, place.getDepth());
		assertEquals("frame", place.getName());

		// the bitmap takes its id first, so the shape that fills with it comes after it
		assertEquals(1, of(tags, DefineBitsLossLess2.class).size());
		// The panel took id 1, so the bitmap gets 2 and the picture's shape gets 3, which also
		// serves as its depth.
		assertEquals(2, body(of(tags, DefineBitsLossLess2.class).get(0)).readUI16());
		FillStyle fill = ((FillStyleArray) shape(shapes.get(1), 3, new Rect(0, 2000, 2400, 4400))[0]).get(0);
		// 0x40 is the repeating bitmap fill. Its matrix moves the image to the box corner (0,
		// 2400) and scales each pixel to 20 twips, so the 2x2 image tiles across the 2000 by 2000
		// box.
		assertEquals(0x40, fill.getFillType());
		assertEquals(2, fill.getBitmapId());
		assertEquals(0, fill.getBitmapMatrix().getTranslateX());
		assertEquals(2400, fill.getBitmapMatrix().getTranslateY());
		assertEquals(20.0, fill.getBitmapMatrix().getScaleX(), 0.001);
		assertEquals(3, of(tags, PlaceObject2.class).get(1).getDepth());
	}

	@Test
	void bordersBackgroundAndIdsFollowTheirRules() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		// nothing to draw: no tags and no id taken
		doc.add(new Panel(0, 100, 0, 100));
		// a width without a style, or a style without a width, is no border
		Panel plain = new Panel(0, 2000, 0, 1000);
		// Edge 0 has a width but no style and edge 2 has a style but no width, so the shape gets
		// no line styles, only its blue fill.
		plain.setBorderWidth(0, 40);
		plain.setBorderStyle(2, 1);
		plain.setBackgroundColor(0, 0, 255);
		doc.add(plain);
		// a clipped image stretches over the box; a character id set beforehand is used
		Picture stretched = new Picture(0, 2000, 0, 1000);
		stretched.setBackgroundImage(new int[] { -1, -1, -1, -1, -1, -1, -1, -1 }, 4, 2);
		// The preset id 9 goes to the shape, while the bitmap still draws the next generated id.
		// That id is 2, because the empty panel took none and plain took 1.
		stretched.setCharacter(9);
		doc.add(stretched);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		List<DefineShape3> shapes = of(tags, DefineShape3.class);
		Object[] styles = shape(shapes.get(0), 1, new Rect(0, 2000, 0, 1000));
		assertEquals(0, ((LineStyleArray) styles[1]).size());
		FillStyle fill = ((FillStyleArray) shape(shapes.get(1), 9, new Rect(0, 2000, 0, 1000))[0]).get(0);
		// 0x41 is the clipped bitmap fill. The 4 by 2 image stretches to 2000 by 1000 twips, so
		// each axis scales by 2000 / 4 = 1000 / 2 = 500.
		assertEquals(0x41, fill.getFillType());
		assertEquals(2, fill.getBitmapId());
		assertEquals(500.0, fill.getBitmapMatrix().getScaleX(), 0.01);
		assertEquals(500.0, fill.getBitmapMatrix().getScaleY(), 0.01);
		// The picture is placed at depth 9, its preset id.
		assertEquals(9, of(tags, PlaceObject2.class).get(1).getDepth());
	}
}
