package com.obvivio.swift.util;

import com.obvivio.swift.elements.Panel;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ImageUtil helpers
 */
public class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * setObjectBackgroundImage sets background image of object deriving from Panel
	 * @param object Panel instance
	 * @param imageUrl URL of the image
	 * @param repeat whether the background image is repeated
	 * @return true if the image could be loaded
	 */
	public static boolean setObjectBackgroundImage(Panel object, URL imageUrl, boolean repeat) {
		// A null result covers a null URL, an empty image, an interrupted grab and an aborted
		// grab; the panel then stays unchanged.
		Object[] imgData = loadAlphaBitMapData(imageUrl);
		if ( imgData != null ) {
			// Array layout is pixels, width, height, as built by loadAlphaBitMapData.
			object.setBackgroundImage ((int[])imgData[0], ((Integer)imgData[1]).intValue(),
				((Integer) imgData[2]).intValue());
			object.setBackgroundImageRepeat(repeat);
			return true;
		}
		return false;
	}
	
	/**
	 * setObjectBackgroundImage sets background image of object deriving from Panel
	 * @param object Panel instance
	 * @param image Image instance
	 * @param repeat whether the background image is repeated
	 * @return true if the image could be loaded
	 */
	public static boolean setObjectBackgroundImage(Panel object, Image image, boolean repeat) {
		Object[] imgData = loadAlphaBitMapData(image);
		if ( imgData != null ) {
			object.setBackgroundImage ((int[])imgData[0], ((Integer)imgData[1]).intValue(),
				((Integer) imgData[2]).intValue());
			object.setBackgroundImageRepeat(repeat);
			return true;
		}
		return false;
	}
	
	/**
	 * loadAlphaBitMapData
	 * @param imageUrl
	 * @return int[] imgPixels + imgWidth + imgHeight
	 */
	private static Object[] loadAlphaBitMapData(URL imageUrl) { 
		if ( imageUrl != null ) {
			ImageIcon icon = new ImageIcon(imageUrl);
			if ( icon != null ) {
				return loadAlphaBitMapData(icon.getImage());
			}
		}
		return null;
	} 
	
	/**
	 * loadAlphaBitMapData
	 * @param img
	 * @return int[] imgPixels + imgWidth + imgHeight
	 */
	private static Object[] loadAlphaBitMapData(Image img) { 
		if ( img != null ) {
			// Returns -1 while the size is not yet known, which is rejected as zero is.
			int imgWidth  = img.getWidth(null); 
			int imgHeight = img.getHeight(null); 
			if ((imgWidth <= 0) || (imgHeight <= 0)) { 
				return null;
			}
			int pixels[] = new int[imgWidth * imgHeight]; 
			// Scan width equals the image width, so pixels holds rows back to back in default ARGB
			// form.
			PixelGrabber pg = new PixelGrabber(img, 0, 0, imgWidth, imgHeight, pixels, 0, imgWidth); 
			try { 
				pg.grabPixels(); 
			} catch (InterruptedException e) { 
				// Interruption gives null, the same as any other failure; the caller still sees the
				// interrupt.
				Thread.currentThread().interrupt();
				return null;
			} 
			if ((pg.getStatus() & ImageObserver.ABORT) != 0) { 
				return null;
			} 
			return new Object[] { pixels, new Integer(imgWidth), new Integer(imgHeight) };
		}
		return null;
	} 
	
	
}
