/*
 * Checks ImageUtil.setObjectBackgroundImage on a panel and a picture. A 2 by 1 ARGB image, given
 * both as an AWT image and as a file URL to a PNG of it, must become a lossless bitmap plus a
 * shape filled with it. A missing file, a null URL or an image of unknown size must make the call
 * return false and leave no shape in the movie.
 */
package com.obvivio.swift.util;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.elements.MovieReadBack;
import com.obvivio.swift.elements.Panel;
import com.obvivio.swift.elements.Picture;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.FillStyleArray;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.SwfTag;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageUtilTest {

	@Test
	void backgroundImageFromAnAwtImageAndFromAFileUrl(@TempDir Path dir) throws IOException {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		// One opaque green pixel and one fully transparent pixel, so the read-back checks both
		// alpha extremes.
		image.setRGB(0, 0, 0xff00ff00);
		image.setRGB(1, 0, 0x00000000);
		File file = dir.resolve("tile.png").toFile();
		ImageIO.write(image, "png", file);

		SwfDocument doc = new SwfDocument(8, false);
		Panel fromImage = new Panel(0, 2000, 0, 1000);
		assertTrue(ImageUtil.setObjectBackgroundImage(fromImage, image, false));
		doc.add(fromImage);
		Picture fromUrl = new Picture(0, 2000, 1000, 2000);
		// The last argument selects the fill type checked below: false gave 0x41 for the panel and
		// true gives 0x40 for the picture.
		assertTrue(ImageUtil.setObjectBackgroundImage(fromUrl, file.toURI().toURL(), true));
		doc.add(fromUrl);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		// both bitmaps: id, format 5, 2 by 1, alpha first in each pixel
		List<DefineBitsLossLess2> bitmaps = of(tags, DefineBitsLossLess2.class);
		int[] ids = { 1, 3 };
		for (int i = 0; i < 2; i++) {
			SwfInputStream is = body(bitmaps.get(i));
			assertEquals(ids[i], is.readUI16());
			// Format 5 means 32-bit pixels; the width and height follow as 16-bit values.
			assertEquals(5, is.readUI8());
			assertEquals(2, is.readUI16());
			assertEquals(1, is.readUI16());
			byte[] pixels = new byte[8];
			// The rest of the body is zlib data. Inflating it gives 4 bytes per pixel, alpha
			// first, so 0xff00ff00 reads back as -1, 0, -1, 0 and the transparent pixel as four
			// zeros.
			new SwfInputStream(new InflaterInputStream(is)).read(pixels);
			assertArrayEquals(new byte[] { -1, 0, -1, 0, 0, 0, 0, 0 }, pixels);
		}
		List<DefineShape3> shapes = of(tags, DefineShape3.class);
		int[] fills = { 0x41, 0x40 };
		for (int i = 0; i < 2; i++) {
			SwfInputStream is = body(shapes.get(i));
			// Skips the shape id and the bounds rect to reach the fill style array.
			is.readUI16();
			Rect.read(is);
			assertEquals(fills[i], FillStyleArray.read(is, true).get(0).getFillType());
		}
	}

	@Test
	void anImageThatDoesNotLoadLeavesThePanelAsItWas(@TempDir Path dir) throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		Panel panel = new Panel(0, 2000, 0, 1000);
		assertFalse(ImageUtil.setObjectBackgroundImage(panel, dir.resolve("none.png").toUri().toURL(), true));
		// The cast selects the URL overload for the null argument.
		assertFalse(ImageUtil.setObjectBackgroundImage(panel, (java.net.URL) null, true));
		// an image whose size is not known yet
		BufferedImage pixels = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		// getWidth and getHeight return -1, the AWT value for a size that is not yet known, so the
		// call must give up and return false.
		Image loading = new Image() {
			public int getWidth(ImageObserver observer) {
				return -1;
			}

			public int getHeight(ImageObserver observer) {
				return -1;
			}

			public ImageProducer getSource() {
				return pixels.getSource();
			}

			public Graphics getGraphics() {
				return pixels.getGraphics();
			}

			public Object getProperty(String name, ImageObserver observer) {
				return null;
			}
		};
		assertFalse(ImageUtil.setObjectBackgroundImage(panel, loading, true));
		doc.add(panel);
		doc.addFrame();
		// After the three failed calls the panel produces no DefineShape3 in the read-back movie.
		assertEquals(0, of(MovieReadBack.tags(doc), DefineShape3.class).size());
	}
}
