/*
 * Collects child elements and raw tags into one SWF sprite, which is defined and placed as a
 * single character whose ID is the layer ID. getTags expands each element, keeps PlaceObject2 tags
 * for the sprite's single frame and emits every other tag ahead of the sprite at the outer level.
 * A nested Layer's own placement therefore lands inside this sprite. Frame actions go into the
 * sprite, init actions are tied to the same ID, and an optional ShowFrame ends the outer frame.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.ClipActions;
import com.obvivio.swift.tags.DefineSprite;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.DoInitAction;
import com.obvivio.swift.tags.End;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.ShowFrame;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Layer implements SwfElement {
	/**
	 * Holds SwfElement and SwfTag objects in insertion order; getTags skips anything else.
	 */
	private List<Object> elements = new ArrayList<Object>();
	private DoInitAction initActions;
	private DoAction actions;
	private int layerId;
	private String name;
	private boolean isAddNewFrame;
	private ClipActions clipActions;
	
	public Layer(int id) {
		this(id, false);
	}
	
	public Layer(int id, boolean isNewFrame) {
		this.layerId = id;		
		this.isAddNewFrame = isNewFrame;
		// Init actions are created with the layer ID, the same ID the sprite is defined with.
		initActions = new DoInitAction(id);
		actions = new DoAction();
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public int getLayerId() {
		return this.layerId;
	}
	
	public void setClipActions(ClipActions actions) {
		this.clipActions = actions;
	}
	
	public void addInitAction(ActionRecord record) {
		initActions.addAction(record);
	}
	
	public void addInitAction(ActionBlock block) throws IOException {
		initActions.addAction(block);
	}
	
	public void addAction(ActionRecord record) {
		actions.addAction(record);
	}
	
	public void addAction(ActionBlock block) throws IOException {
		actions.addAction(block);
	}
	 
	public void addElement(SwfElement elem) {
		elements.add(elem);
	}
	
	public void addTag(SwfTag tag) {
		elements.add(tag);
	}
	
	/**
	 * 
	 * @param doc: SWF document
	 */
	public Collection<SwfTag> getTags(SwfDocument doc) throws IOException {
		List<SwfTag> rtTags = new ArrayList<SwfTag>(), placeTags = new ArrayList<SwfTag>();
		
		for (int i=0; i<elements.size(); i++) {
			Object elem = elements.get(i);
			// Elements are expanded by calling their own getTags, so a child Layer is turned into
			// tags here, inside this call.
			if (elem instanceof SwfElement) {
				Collection<SwfTag> tags = ((SwfElement)elem).getTags(doc);
				Iterator<SwfTag> itr = tags.iterator();
				while (itr.hasNext()) {
					SwfTag tag = itr.next();
					if (tag instanceof PlaceObject2) {
						placeTags.add(tag);
					} else {
						rtTags.add(tag);
					}
				}
			} else if (elem instanceof SwfTag) {
				if (elem instanceof PlaceObject2) {
					placeTags.add((SwfTag)elem);
				} else {
					rtTags.add((SwfTag)elem);
				}
			}
		}
		
		// A one-frame sprite: the placements in collected order, then ShowFrame and End to close
		// its timeline.
		DefineSprite sprite = new DefineSprite(layerId, 1, actions);
		for (int i=0; i<placeTags.size(); i++) {
			sprite.addControlTag(placeTags.get(i));
		}
		sprite.addControlTag(new ShowFrame());
		sprite.addControlTag(new End());
		rtTags.add(sprite);
		
		// Init actions are emitted after the sprite definition, and only when some were added.
		if (!initActions.isEmpty()) {
			rtTags.add(initActions);
		}
		
		// The layer ID serves as both the placed character and the constructor argument, and the
		// name and clip actions go on this placement.
		PlaceObject2 po2 = new PlaceObject2(layerId);
		po2.setCharacterID(layerId);
		po2.setName(name);
		po2.setClipActions(clipActions);
		rtTags.add(po2);
		
		if (isAddNewFrame) {
			rtTags.add(new ShowFrame());
		}
		
		return rtTags;
	}
}
