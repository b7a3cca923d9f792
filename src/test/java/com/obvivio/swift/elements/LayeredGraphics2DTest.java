package com.obvivio.swift.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.SwfTranscoder;
import com.obvivio.swift.records.CurvedEdgeRecord;
import com.obvivio.swift.records.FillStyle;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgb;
import com.obvivio.swift.records.ShapeRecord;
import com.obvivio.swift.records.ShapeWithStyle;
import com.obvivio.swift.records.StraightEdgeRecord;
import com.obvivio.swift.records.StyleChangeRecord;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.DefineSprite;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.SwfTag;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LayeredGraphics2DTest implements SwfConstants {

	/**
	 * A rectangle to the document, an ellipse to a layer, a string to its child layer, a locked
	 * fill and an image; the movie read back holds each shape placed where it belongs.
	 */
	@Test
	void drawsShapesTextAndImagesIntoDocumentAndLayers() throws Exception {
		SwfDocument doc = new SwfDocument(SWF_VERSION_8, false);
		LayeredGraphics2D g = new LayeredGraphics2D(doc);
		g.setColor(Color.RED);
		g.fillRect(10, 20, 30, 40); // shape 1
		g.setTargetLayer("shapes"); // layer 2
		g.setColor(Color.BLUE);
		g.setStroke(new BasicStroke(2));
		g.draw(new Ellipse2D.Double(100, 10, 80, 40)); // shape 3
		g.setTargetLayer("shapes", "text"); // layer 4
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
		g.drawString("Hi", 10, 100); // shape 5
		g.lock();
		// While locked, the new target layer and the fill below are both ignored.
		g.setTargetLayer("ignored");
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 400, 300);
		g.unlock();
		g.setTargetLayer(null);
		// The bitmap takes id 6 and the shape that fills with it takes id 7.
		g.drawImage(new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB), 200, 100, 40, 20, null); // 6, 7
		g.flush();
		doc.addFrame();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);

		Map<Integer, DefineShape3> shapes = new HashMap<Integer, DefineShape3>();
		Map<Integer, PlaceObject2> placed = new HashMap<Integer, PlaceObject2>();
		Map<Integer, List<PlaceObject2>> sprites = new HashMap<Integer, List<PlaceObject2>>();
		int bitmaps = 0;
		for (Iterator<SwfTag> itr = new SwfTranscoder(new ByteArrayInputStream(out.toByteArray())).tagIterator(); itr.hasNext();) {
			SwfTag tag = itr.next();
			if (tag instanceof DefineShape3) {
				// Tags expose their ids and contents only through fields, so they are read by
				// reflection.
				shapes.put((Integer) field(tag, "shapeId"), (DefineShape3) tag);
			} else if (tag instanceof PlaceObject2) {
				// Keyed by depth. Placements inside sprites are gathered separately from their
				// control tags.
				placed.put(((PlaceObject2) tag).getDepth(), (PlaceObject2) tag);
			} else if (tag instanceof DefineBitsLossLess2) {
				bitmaps++;
			} else if (tag instanceof DefineSprite) {
				List<PlaceObject2> inside = new ArrayList<PlaceObject2>();
				for (Object t : (List<?>) field(tag, "controlTags"))
					if (t instanceof PlaceObject2)
						inside.add((PlaceObject2) t);
				sprites.put((Integer) field(tag, "id"), inside);
			}
		}

		// Nothing drawn while locked: four shapes, the black one not among them.
		assertEquals(4, shapes.size());
		assertEquals(1, bitmaps);
		assertTrue(shapes.keySet().containsAll(java.util.Arrays.asList(1, 3, 5, 7)));

		// The rectangle: in twips, filled red, placed at its own id.
		assertBounds(shapes.get(1), 200, 800, 400, 1200);
		assertColor(shape(shapes.get(1)).getFillStyles().get(0).getColor(), 255, 0, 0);
		assertEquals(1, placed.get(1).getCharacterId());

		// The ellipse: a 40 twip blue line and no fill, its bounds grown by half the line.
		ShapeWithStyle ellipse = shape(shapes.get(3));
		assertEquals(0, ellipse.getFillStyles().size());
		// A 2 pixel stroke is 40 twips.
		assertEquals(40, ellipse.getLineStyles().get(0).getWidth());
		assertColor(ellipse.getLineStyles().get(0).getColor(), 0, 0, 255);
		// x 100..180 px is 2000..3600 twips and y 10..50 px is 200..1000; half the 40 twip line
		// widens each side by 20.
		assertBounds(shapes.get(3), 1980, 3620, 180, 1020);

		// The image: a clipped bitmap fill of bitmap 6, scaled from 2x1 pixels to 40x20.
		FillStyle bitmapFill = shape(shapes.get(7)).getFillStyles().get(0);
		// 65 is 0x41, the clipped bitmap fill. PanelTest's tiled fill is 0x40.
		assertEquals(65, bitmapFill.getFillType());
		assertEquals(6, bitmapFill.getBitmapId());
		// 40 px over 2 bitmap pixels is 20 px each, i.e. 400 twips per pixel; x 200 px is 4000
		// twips.
		assertEquals(400.0, bitmapFill.getBitmapMatrix().getScaleX(), 0.01);
		assertEquals(4000, bitmapFill.getBitmapMatrix().getTranslateX());
		assertBounds(shapes.get(7), 4000, 4800, 2000, 2400);

		// Layers: "shapes" on the stage holding the ellipse and the "text" layer, which holds the
		// string; no layer for the name given while locked.
		assertEquals(3, placed.size());
		assertEquals("shapes", placed.get(2).getName());
		assertEquals(2, sprites.get(2).size());
		assertEquals(3, sprites.get(2).get(0).getCharacterId());
		assertEquals("text", sprites.get(2).get(1).getName());
		// Layer 4 holds the string's shape, id 5.
		assertEquals(5, sprites.get(4).get(0).getCharacterId());
		// Only two sprites, so no layer was made for "ignored".
		assertEquals(2, sprites.size());
	}

	/**
	 * Pixels become twips through the current transform; a line widens with the scale, and the
	 * clip cuts a fill.
	 */
	@Test
	void transformAndClipMapPixelsToTwips() throws Exception {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		SwfGraphics2D g = collecting(tags);
		// Translating before scaling keeps the offset unscaled: (0, 0) maps to (5, 5) px, i.e. 100
		// twips.
		g.translate(5, 5);
		g.scale(2, 2);
		g.fillRect(0, 0, 10, 10);
		g.setStroke(new BasicStroke(3));
		g.drawLine(0, 0, 10, 0);
		g.clipRect(0, 0, 5, 5);
		g.fillRect(0, 0, 10, 10);

		ShapeWithStyle rect = shape(tags.get(0));
		StyleChangeRecord move = (StyleChangeRecord) rect.getShapeRecords().get(0);
		assertEquals(100, move.getMoveDeltaX());
		assertEquals(100, move.getMoveDeltaY());
		// 10 px scaled by 2 is 20 px, or 400 twips.
		assertEquals(400, ((StraightEdgeRecord) rect.getShapeRecords().get(1)).getDeltaX());
		assertBounds(tags.get(0), 100, 500, 100, 500);
		assertEquals(1, ((PlaceObject2) tags.get(1)).getCharacterId());
		// Tag 1 is the rectangle's placement, so tag 2 is the line. Its 3 px stroke scaled by 2 is
		// 6 px, or 120 twips.
		assertEquals(120, shape(tags.get(2)).getLineStyles().get(0).getWidth());
		// The clip 0..5 in scaled space is 5..15 px, i.e. 100..300 twips, cutting the 100..500
		// fill.
		assertBounds(tags.get(4), 100, 300, 100, 300);
	}

	/**
	 * A quadratic curve is kept as one curved edge; a cubic one becomes several curved edges that
	 * stay within a twip or two of the true curve.
	 */
	@Test
	void curvesBecomeCurvedEdges() throws Exception {
		List<SwfTag> tags = new ArrayList<SwfTag>();
		SwfGraphics2D g = collecting(tags);
		GeneralPath quad = new GeneralPath();
		quad.moveTo(0, 0);
		quad.quadTo(10, 20, 30, 0);
		g.fill(quad);
		g.fill(new Ellipse2D.Double(0, 0, 200, 200));

		List<ShapeRecord> records = shape(tags.get(0)).getShapeRecords();
		CurvedEdgeRecord curve = (CurvedEdgeRecord) records.get(1);
		// Control (10, 20) px from the origin is (200, 400) twips.
		assertEquals(200, curve.getControlDeltaX());
		assertEquals(400, curve.getControlDeltaY());
		assertEquals(400, curve.getAnchorDeltaX());
		// The anchor is relative to the control point: (30 - 10, 0 - 20) px is (400, -400) twips.
		assertEquals(-400, curve.getAnchorDeltaY());
		// The closing straight edge returns 30 px, i.e. -600 twips, to the start.
		assertEquals(-600, ((StraightEdgeRecord) records.get(2)).getDeltaX());

		// A circle of radius 2000 twips around (2000, 2000): every anchor and every curve's
		// middle lies on it.
		records = shape(tags.get(2)).getShapeRecords();
		StyleChangeRecord move = (StyleChangeRecord) records.get(0);
		int x = move.getMoveDeltaX(), y = move.getMoveDeltaY(), curves = 0;
		for (ShapeRecord r : records) {
			assertFalse(r instanceof StraightEdgeRecord);
			if (r instanceof CurvedEdgeRecord) {
				CurvedEdgeRecord c = (CurvedEdgeRecord) r;
				int cx = x + c.getControlDeltaX(), cy = y + c.getControlDeltaY();
				// Quadratic midpoint at t = 0.5: (start + 2 * control + anchor) / 4, with the
				// anchor taken as control plus its delta.
				double mx = (x + 2.0 * cx + cx + c.getAnchorDeltaX()) / 4, my = (y + 2.0 * cy + cy + c.getAnchorDeltaY()) / 4;
				x = cx + c.getAnchorDeltaX();
				y = cy + c.getAnchorDeltaY();
				assertEquals(2000, Math.hypot(x - 2000, y - 2000), 1.5);
				assertEquals(2000, Math.hypot(mx - 2000, my - 2000), 2.0);
				curves++;
			}
		}
		// More than four curves shows each cubic quarter arc was split.
		assertTrue(curves > 4);
	}

	/**
	 * Overriding addToDocument captures tags in order without writing a movie.
	 */
	private static SwfGraphics2D collecting(final List<SwfTag> tags) {
		return new SwfGraphics2D(new SwfDocument(SWF_VERSION_8, false)) {
			@Override
			protected void addToDocument(SwfTag tag) {
				tags.add(tag);
			}
		};
	}

	private static ShapeWithStyle shape(SwfTag tag) throws Exception {
		return (ShapeWithStyle) field(tag, "shape");
	}

	private static void assertBounds(SwfTag tag, int minX, int maxX, int minY, int maxY) throws Exception {
		Rect r = (Rect) field(tag, "shapeBounds");
		assertEquals(minX + " " + maxX + " " + minY + " " + maxY, r.getMinX() + " " + r.getMaxX() + " " + r.getMinY() + " " + r.getMaxY());
	}

	private static void assertColor(Rgb c, int red, int green, int blue) {
		assertEquals(red + " " + green + " " + blue, c.getRed() + " " + c.getGreen() + " " + c.getBlue());
	}

	/**
	 * The tags keep their content in fields without getters.
	 */
	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees one class only, so the walk goes up the superclasses.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// Reached only when no class in the chain declares the field.
		throw new NoSuchFieldException(name);
	}
}
