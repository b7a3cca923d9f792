package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.tags.SwfTag;

import java.awt.Color;
import java.awt.Image;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.text.AttributedCharacterIterator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SwfGraphics2D that implements Layer. Layer currently has second level only.
 *
 */
public class LayeredGraphics2D extends SwfGraphics2D {
	/**
	 * Root layers are added to the document on flush. Child layers are reached only as elements of
	 * their parent layer.
	 */
	private Map<String, Layer> rootLayers = new HashMap<String, Layer>();
	private Map<String, Layer> childLayers = new HashMap<String, Layer>();
	private Layer currentLayer;
	/**
	 * While true, drawing, layer switching and tag output are ignored.
	 */
	private boolean locked; 
	
	public LayeredGraphics2D(SwfDocument doc){
		super(doc);
	}
	
	/**
	 * Lock Graphics2D element. All subsequent draw is ignored until unlocked.
	 *
	 */
	public synchronized void lock() {
		locked = true;
	}
	
	/**
	 * Unlock Graphics2D element. All subsequent draw will be recorded.
	 *
	 */
	public synchronized void unlock() {
		locked = false;
	}
	
	/**
	 * Get root or child layer with layer name
	 * @param name
	 */
	public Layer getLayer(String name) {
		// Root names are searched before child names here, while setTargetLayer checks child names
		// first.
		Layer lay = rootLayers.get(name);
		if (lay != null)
			return lay;
		
		lay = childLayers.get(name);
		if (lay != null)
			return lay;
		
		return null;
	}
	
	/**
	 * Make specified layer current
	 * @param layer
	 */
	public void setTargetLayer(String layer) {
		if (locked)
			return;
		
		// With null, later tags go straight to the document.
		if (layer == null) {
			currentLayer = null;
			return;
		}
		
		// An unknown name creates a new root layer with a fresh character id.
		currentLayer = childLayers.get(layer);
		if (currentLayer == null) {
			currentLayer = rootLayers.get(layer);
			if (currentLayer == null) {
				currentLayer = new Layer(doc.generateCharacterID(), false);
				currentLayer.setName(layer);
				rootLayers.put(layer, currentLayer);
			}
		}
	}
	
	/**
	 * Make specified child layer of the given parent layer current
	 * @param parentLayer
	 * @param layer
	 */
	public void setTargetLayer(String parentLayer, String layer) {
		if (locked)
			return;
		
		if (layer == null) {
			currentLayer = null;
			return;
		}
		
		if (parentLayer == null) {
			setTargetLayer(layer);
			return;
		}
		
		Layer parent = childLayers.get(parentLayer);
		if (parent == null) {
			parent = rootLayers.get(parentLayer);
			if (parent == null) {
				// An unknown parent is created as a root layer.
				parent = new Layer(doc.generateCharacterID(), false);
				parent.setName(parentLayer);
				rootLayers.put(parentLayer, parent);
			}
		}
		
		// An existing child keeps its first parent; parentLayer is then not used.
		currentLayer = childLayers.get(layer);
		if (currentLayer == null) {
			currentLayer = new Layer(doc.generateCharacterID(), false);
			currentLayer.setName(layer);
			childLayers.put(layer, currentLayer);
			parent.addElement(currentLayer);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#draw(java.awt.Shape)
	 */
	@Override
	public void draw(Shape s) {
		if (locked)
			return;
		
		super.draw(s);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#drawGlyphVector(java.awt.font.GlyphVector, float, float)
	 */
	@Override
	public void drawGlyphVector(GlyphVector g, float x, float y) {
		if (locked)
			return;
		
		super.drawGlyphVector(g, x, y);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#drawString(java.text.AttributedCharacterIterator, float, float)
	 */
	@Override
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		if (locked)
			return;
		
		super.drawString(iterator, x, y);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#drawString(java.lang.String, float, float)
	 */
	@Override
	public void drawString(String str, float x, float y) {
		if (locked)
			return;
		
		super.drawString(str, x, y);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#drawImage(java.awt.Image, int, int, int, int, int, int, int, int, java.awt.Color, java.awt.image.ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
		// While locked, reports the image as fully drawn so callers do not wait.
		if (locked)
			return true;
		
		return super.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#fill(java.awt.Shape)
	 */
	@Override
	public void fill(Shape s) {
		if (locked)
			return;
		
		super.fill(s);
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#addToDocument(com.obvivio.swift.tags.SwfTag)
	 */
	@Override
	protected void addToDocument(SwfTag tag) throws IOException {
		if (locked)
			return;
		
		if (currentLayer == null) {
			super.addToDocument(tag);
		} else {
			currentLayer.addTag(tag);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.obvivio.swift.elements.SwfGraphics2D#flush()
	 */
	@Override
	public void flush() throws IOException {
		// Only root layers are added, because children come out through their parent's tags.
		// HashMap order means root layers are not added in creation order.
		Iterator<Layer> itr = rootLayers.values().iterator();
		while (itr.hasNext()) {
			Layer layer = itr.next();
			doc.add(layer);
		}
		// Clearing means later target calls create new layers with new ids instead of reusing
		// flushed ones.
		rootLayers.clear();
		childLayers.clear();
		currentLayer = null;
		
		super.flush();
	}
}
