package com.obvivio.swift.elements;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.CurvedEdgeRecord;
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

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.xmlgraphics.java2d.AbstractGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

/**
 * Graphics2D that turns every drawing call into movie tags: a DefineShape3 in twips (20 to a
 * pixel) and a PlaceObject2 at a depth equal to the shape's character id, so later drawings lie
 * above earlier ones. Outlines become a line style, fills a solid fill, text its glyph outlines
 * and images a lossless bitmap filled into their rectangle. The current color, stroke, font,
 * transform and clip are honoured.
 */
public class SwfGraphics2D extends AbstractGraphics2D {
	/**
	 * Twips in one pixel.
	 */
	private static final int TWIPS = 20;

	/**
	 * Measures fonts and describes the device, as there is no screen behind a movie.
	 */
	private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	protected SwfDocument doc;

	public SwfGraphics2D(SwfDocument doc) {
		// The constructor starts with a fresh GraphicContext of its own; create gives each copy a
		// clone of it.
		super(true);
		this.doc = doc;
		this.gc = new GraphicContext();
	}

	/**
	 * Adds a tag to the document as soon as it is made.
	 */
	protected void addToDocument(SwfTag tag) throws IOException {
		doc.add(tag);
	}

	/**
	 * Writes out what is pending. Tags reach the document as they are drawn, so nothing is held
	 * here; subclasses that hold tags back write them out.
	 */
	public void flush() throws IOException {
	}

	/**
	 * Outlines the shape with a line of the current stroke width and color. A dashed or custom
	 * stroke, or a line the clip cuts, is filled as the stroke's outline instead.
	 */
	@Override
	public void draw(Shape s) {
		Stroke stroke = getStroke();
		Shape clip = getClip();
		// A line style cannot be cut by the clip. So a stroke reaching outside the clip is filled
		// as an outline, and fill then cuts it.
		if (!(stroke instanceof BasicStroke) || ((BasicStroke) stroke).getDashArray() != null
				|| (clip != null && !clip.contains(stroke.createStrokedShape(s).getBounds2D()))) {
			fill(stroke.createStrokedShape(s));
			return;
		}
		AffineTransform t = getTransform();
		// sqrt(|det|) is the transform's mean scale, and one width serves both directions. Width
		// 1.5 under a scale of 2 gives 1.5 * 2 * 20 = 60 twips.
		int width = (int) Math.round(((BasicStroke) stroke).getLineWidth() * Math.sqrt(Math.abs(t.getDeterminant())) * TWIPS);
		// Not clipped: the check above already kept the whole stroke inside the clip.
		addShape(t.createTransformedShape(s), null, new LineStyle(width, toRgba(getColor())));
	}

	/**
	 * Fills the shape, cut by the clip, with the current color.
	 */
	@Override
	public void fill(Shape s) {
		FillStyle fs = new FillStyle(SwfConstants.FILL_STYLE_SOLID);
		fs.setColor(toRgba(getColor()));
		addShape(clipped(getTransform().createTransformedShape(s)), fs, null);
	}

	/**
	 * Fills the outlines of the string's glyphs in the current font.
	 */
	@Override
	public void drawString(String str, float x, float y) {
		drawGlyphVector(getFont().createGlyphVector(getFontRenderContext(), str), x, y);
	}

	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		// An image whose size is not yet known reports -1, and the call below then returns false.
		return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), observer);
	}

	/**
	 * Defines the image as a lossless bitmap with premultiplied alpha and fills the rectangle,
	 * cut by the clip, with it. An image whose size is not yet known draws nothing and returns
	 * false.
	 */
	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		int w = img.getWidth(observer);
		int h = img.getHeight(observer);
		if (w <= 0 || h <= 0)
			return false;
		// Every INT image type keeps one int per pixel in a DataBufferInt, row by row, which is
		// what AlphaBitMapData takes.
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = bi.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();

		int bitMapId = doc.generateCharacterID();
		DefineBitsLossLess2 dbll = new DefineBitsLossLess2(bitMapId, SwfConstants.BITMAP_FORMAT_32_BIT_ARGB, w, h);
		dbll.setBitMapData(new AlphaBitMapData(((DataBufferInt) bi.getRaster().getDataBuffer()).getData()));
		try {
			addToDocument(dbll);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		// The bitmap matrix maps image pixels to twips: the transform, then the rectangle's
		// place and scale.
		AffineTransform t = getTransform();
		t.translate(x, y);
		t.scale(width / (double) w, height / (double) h);
		Matrix mx = new Matrix(twips(t.getTranslateX()), twips(t.getTranslateY()));
		mx.setScale(t.getScaleX() * TWIPS, t.getScaleY() * TWIPS);
		// The rotation fields are set only for a transform with shear. They are scaled to twips
		// like the scale.
		if (t.getShearX() != 0 || t.getShearY() != 0)
			mx.setRotation(t.getShearY() * TWIPS, t.getShearX() * TWIPS);
		FillStyle fs = new FillStyle(SwfConstants.FILL_STYLE_CLIPPED_BITMAP);
		fs.setBitmapId(bitMapId);
		fs.setBitmapMatrix(mx);
		// The bitmap fill covers only this rectangle, transformed to device pixels and cut by the
		// clip.
		addShape(clipped(getTransform().createTransformedShape(new Rectangle2D.Double(x, y, width, height))), fs, null);
		return true;
	}

	@Override
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		BufferedImage bi;
		if (img instanceof BufferedImage) {
			bi = (BufferedImage) img;
		} else {
			// Any other RenderedImage is copied into a raster of its own color model, keeping its
			// alpha premultiplication.
			bi = new BufferedImage(img.getColorModel(), img.copyData(img.getColorModel().createCompatibleWritableRaster(img.getWidth(), img.getHeight())),
					img.getColorModel().isAlphaPremultiplied(), null);
		}
		drawImage(bi, xform, null);
	}

	@Override
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		drawRenderedImage(img.createDefaultRendering(), xform);
	}

	/**
	 * The copy draws into the same document with its own state: transform, clip, color, font.
	 */
	@Override
	public Graphics create() {
		try {
			// clone shares the document, which is wanted. The context must be cloned as well, or
			// both objects would change one transform and clip.
			SwfGraphics2D g = (SwfGraphics2D) clone();
			g.gc = (GraphicContext) gc.clone();
			return g;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public GraphicsConfiguration getDeviceConfiguration() {
		// MEASURE is one shared off-screen graphics; only its configuration and metrics are used.
		return MEASURE.getDeviceConfiguration();
	}

	@Override
	public FontMetrics getFontMetrics(Font f) {
		return MEASURE.getFontMetrics(f);
	}

	/**
	 * A movie has no XOR drawing; the call is ignored.
	 */
	@Override
	public void setXORMode(Color c) {
	}

	/**
	 * What is drawn is already in the movie and cannot be read back; the call is ignored.
	 */
	@Override
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
	}

	/**
	 * Cuts a shape in device pixels by the clip.
	 */
	private Shape clipped(Shape s) {
		Shape clip = getClip();
		if (clip == null)
			return s;
		Area area = new Area(s);
		// getClip is in user space, so it is brought into device pixels like s. An empty
		// intersection has no edges, and addShape then adds nothing.
		area.intersect(new Area(getTransform().createTransformedShape(clip)));
		return area;
	}

	private static int twips(double px) {
		return (int) Math.round(px * TWIPS);
	}

	private static Rgba toRgba(Color c) {
		return new Rgba(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
	}

	/**
	 * Defines and places a shape given in device pixels, with either a fill or a line style.
	 * Lines and quadratic curves become edges of their own; a cubic curve is split into pieces,
	 * each close to a quadratic curve within a twip. A shape with no edge adds nothing.
	 */
	private void addShape(Shape s, FillStyle fill, LineStyle line) {
		FillStyleArray fsa = new FillStyleArray();
		LineStyleArray lsa = new LineStyleArray();
		// The index addStyle gives, or 0, which stands for no style.
		int fx0 = fill == null ? 0 : fsa.addStyle(fill);
		int lx = line == null ? 0 : lsa.addStyle(line);
		// One style needs one index bit; no style needs none.
		int numFillBits = SwfUtil.getUnsignedBitsLength(fsa.size());
		int numLineBits = SwfUtil.getUnsignedBitsLength(lsa.size());
		// The first record sets the styles; every subpath then starts with a move.
		StyleChangeRecord scr = new StyleChangeRecord(numFillBits, numLineBits);
		// This first record is the one handed to ShapeWithStyle. The first move fills it in; later
		// moves add records of their own.
		scr.setFill0Index(fx0);
		if (line != null)
			scr.setLineIndex(lx);
		ShapeWithStyle shape = new ShapeWithStyle(fsa, lsa, numFillBits, numLineBits, scr);

		double[] c = new double[6];
		// The pen and the subpath start, in whole twips, so rounding never adds up along a path.
		int px = 0, py = 0, sx = 0, sy = 0;
		double fx = 0, fy = 0;
		boolean hasEdge = false;
		for (PathIterator pi = s.getPathIterator(null); !pi.isDone(); pi.next()) {
			int type = pi.currentSegment(c);
			// Coordinates are scaled before rounding, so every point lands on a whole twip.
			for (int i = 0; i < 6; i++)
				c[i] *= TWIPS;
			switch (type) {
				case PathIterator.SEG_MOVETO:
					// Before a new subpath starts, a filled one is closed back to its own start.
					closeFill(shape, fill, sx - px, sy - py);
					if (scr == null) {
						scr = new StyleChangeRecord(numFillBits, numLineBits);
						shape.addShapeRecord(scr);
					}
					sx = px = (int) Math.round(c[0]);
					sy = py = (int) Math.round(c[1]);
					// A move gives the absolute position in the shape, while edges are deltas from
					// the pen.
					scr.setMoveDelta(px, py);
					// From now on each move makes a new style change record.
					scr = null;
					break;
				case PathIterator.SEG_CLOSE:
					// A close carries no point. The start in twips stands in, so the line case
					// below draws back to it.
					c[0] = sx;
					c[1] = sy;
					// falls through to a line back to the start
				case PathIterator.SEG_LINETO: {
					int x = (int) Math.round(c[0]), y = (int) Math.round(c[1]);
					// Zero-length edges are dropped.
					if (x != px || y != py) {
						shape.addShapeRecord(new StraightEdgeRecord(true, false, x - px, y - py));
						px = x;
						py = y;
						hasEdge = true;
					}
					break;
				}
				case PathIterator.SEG_QUADTO: {
					int cx = (int) Math.round(c[0]), cy = (int) Math.round(c[1]);
					int ax = (int) Math.round(c[2]), ay = (int) Math.round(c[3]);
					shape.addShapeRecord(new CurvedEdgeRecord(cx - px, cy - py, ax - cx, ay - cy));
					px = ax;
					py = ay;
					hasEdge = true;
					break;
				}
				case PathIterator.SEG_CUBICTO: {
					// The gap between a cubic and its nearest quadratic is about sqrt(3)/36 of
					// |p3 - 3c2 + 3c1 - p0|, and falls with the cube of the number of pieces.
					double dx = c[4] - 3 * c[2] + 3 * c[0] - fx, dy = c[5] - 3 * c[3] + 3 * c[1] - fy;
					int n = Math.max(1, (int) Math.ceil(Math.cbrt(Math.sqrt(3) / 36 * Math.hypot(dx, dy))));
					for (int i = 0; i < n; i++) {
						double t0 = i / (double) n, t1 = (i + 1) / (double) n;
						double x0 = bezier(fx, c[0], c[2], c[4], t0), y0 = bezier(fy, c[1], c[3], c[5], t0);
						double x1 = bezier(fx, c[0], c[2], c[4], t1), y1 = bezier(fy, c[1], c[3], c[5], t1);
						// The control point that keeps the piece's end tangents on average.
						int cx = (int) Math.round((x0 + x1) / 2 + (derivative(fx, c[0], c[2], c[4], t0) - derivative(fx, c[0], c[2], c[4], t1)) / (4 * n));
						int cy = (int) Math.round((y0 + y1) / 2 + (derivative(fy, c[1], c[3], c[5], t0) - derivative(fy, c[1], c[3], c[5], t1)) / (4 * n));
						int ax = (int) Math.round(x1), ay = (int) Math.round(y1);
						shape.addShapeRecord(new CurvedEdgeRecord(cx - px, cy - py, ax - cx, ay - cy));
						px = ax;
						py = ay;
					}
					hasEdge = true;
					break;
				}
			}
			// The exact end point, from which the next cubic starts.
			int last = type == PathIterator.SEG_CUBICTO ? 4 : type == PathIterator.SEG_QUADTO ? 2 : 0;
			fx = c[last];
			fy = c[last + 1];
		}
		// A path of moves alone uses no character id.
		if (!hasEdge)
			return;
		closeFill(shape, fill, sx - px, sy - py);
		shape.addShapeRecord(new EndShapeRecord());

		Rectangle2D b = s.getBounds2D();
		// Bounds grow by half the line width, rounded up: 60 twips gives 30, 1 twip gives 1.
		int half = line == null ? 0 : (line.getWidth() + 1) / 2;
		int id = doc.generateCharacterID();
		try {
			// Rect takes minX, maxX, minY, maxY, each rounded outward.
			addToDocument(new DefineShape3(id, new Rect((int) Math.floor(b.getMinX() * TWIPS) - half, (int) Math.ceil(b.getMaxX() * TWIPS) + half,
					(int) Math.floor(b.getMinY() * TWIPS) - half, (int) Math.ceil(b.getMaxY() * TWIPS) + half), shape));
			PlaceObject2 po2 = new PlaceObject2(id);
			po2.setCharacterID(id);
			addToDocument(po2);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A filled subpath is closed, as Java2D closes it, by a line back to its start.
	 */
	private static void closeFill(ShapeWithStyle shape, FillStyle fill, int dx, int dy) {
		// Only fills are closed; an outline left open stays open.
		if (fill != null && (dx != 0 || dy != 0))
			shape.addShapeRecord(new StraightEdgeRecord(true, false, dx, dy));
	}

	/**
	 * A coordinate of the cubic curve p0, p1, p2, p3 at t.
	 */
	private static double bezier(double p0, double p1, double p2, double p3, double t) {
		double u = 1 - t;
		return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
	}

	/**
	 * A coordinate of the cubic curve's derivative at t.
	 */
	private static double derivative(double p0, double p1, double p2, double p3, double t) {
		double u = 1 - t;
		return 3 * u * u * (p1 - p0) + 6 * u * t * (p2 - p1) + 3 * t * t * (p3 - p2);
	}
}
