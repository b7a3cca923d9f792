/*
 * Puts a panel, raw panel tags, a frame action, an init action and clip actions into one Layer,
 * then writes the movie and reads it back to see where each part lands. Shape definitions stay at
 * the top level ahead of the DefineSprite, while placements and the frame action go inside the
 * sprite. The init action lands in a DoInitAction naming the sprite, and the clip actions ride on
 * the single top-level PlaceObject2 that places the layer under its name.
 */
package com.obvivio.swift.elements;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.bytes;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.ClipActionRecord;
import com.obvivio.swift.records.ClipActions;
import com.obvivio.swift.records.actions.ActionRecordFactory;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.DefineSprite;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.DoInitAction;
import com.obvivio.swift.tags.End;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.ShowFrame;
import com.obvivio.swift.tags.SwfTag;
import com.obvivio.swift.tags.SwfTagFactory;
import com.obvivio.swift.util.DebugUtil;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class LayerTest {

	@Test
	void layerHoldsElementsAndTagsWithItsActionsUnderItsName() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		// Drawing the layer's id before anything else makes it 1, and the raw panel's getTags call
		// then takes 2 for its shape.
		Layer layer = new Layer(doc.generateCharacterID());
		layer.setName("box");
		Panel panel = new Panel(1000, 4000, 1000, 3000);
		panel.setBackgroundColor(0, 160, 255);
		layer.addElement(panel);
		Panel raw = new Panel(5000, 7000, 1000, 3000);
		raw.setBackgroundColor(255, 0, 0);
		for (SwfTag tag : raw.getTags(doc)) {
			layer.addTag(tag);
		}
		layer.addAction(DebugUtil.traceMessage(8, "layer action"));
		layer.addInitAction(DebugUtil.traceMessage(8, "layer init"));
		ClipActions clip = new ClipActions();
		ClipActionRecord load = new ClipActionRecord();
		load.getClipEventFlags().set(SwfConstants.EVENT_LOAD);
		load.addActionBlock(DebugUtil.traceMessage(8, "clip load"));
		clip.addClipActionRecord(load);
		ClipActionRecord key = new ClipActionRecord();
		key.getClipEventFlags().set(22);
		key.setKeyPressCode(13);
		key.addActionRecord(new ActionPush("enter"));
		clip.addClipActionRecord(key);
		layer.setClipActions(clip);
		doc.add(layer);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		// definitions outside and before the sprite, placements inside it
		assertEquals(2, of(tags, DefineShape3.class).size());
		assertEquals(2, tags.indexOf(of(tags, DefineSprite.class).get(0)) - tags.indexOf(of(tags, DefineShape3.class).get(0)));
		SwfInputStream is = body(of(tags, DefineSprite.class).get(0));
		// The sprite body starts with its id, 1, and its frame count, 1. Its control tags follow
		// in order: the frame action, the panel's placement, the raw placement, ShowFrame and End.
		assertEquals(1, is.readUI16());
		assertEquals(1, is.readUI16());
		assertTrue(SwfTagFactory.readTag(is).toString().contains("<String> \"layer action\""));
		// the panel takes its id when the layer is added, after the raw tags took theirs
		assertEquals(3, ((PlaceObject2) SwfTagFactory.readTag(is)).getDepth());
		assertEquals(2, ((PlaceObject2) SwfTagFactory.readTag(is)).getCharacterId());
		assertTrue(SwfTagFactory.readTag(is) instanceof ShowFrame);
		assertTrue(SwfTagFactory.readTag(is) instanceof End);

		is = body(of(tags, DoInitAction.class).get(0));
		// A DoInitAction begins with the id of the sprite it initialises. Its actions follow: the
		// push of the message, the trace with code 0x26, and a zero byte ending the list.
		assertEquals(1, is.readUI16());
		assertTrue(ActionRecordFactory.readAction(is).toString().contains("\"layer init\""));
		assertEquals(0x26, ActionRecordFactory.readAction(is).getActionCode());
		assertEquals(0, is.readUI8());

		List<PlaceObject2> places = of(tags, PlaceObject2.class);
		assertEquals(1, places.size());
		PlaceObject2 place = places.get(0);
		assertEquals(1, place.getCharacterId());
		assertEquals(1, place.getDepth());
		assertEquals("box", place.getName());
		byte[] all = bytes(place);
		is = body(place);
		// Nine bytes pass the flags byte, the two-byte depth, the two-byte character id and the
		// name "box" with its terminating zero. What remains is the clip actions, whose length is
		// the tag size minus its 2- or 6-byte header and those nine.
		is.read(9);
		List<?> records = ClipActions.read(is, all.length - ((all[0] & 0x3f) == 0x3f ? 6 : 2) - 9).getClipActionRecords();
		assertEquals(2, records.size());
		ClipActionRecord first = (ClipActionRecord) records.get(0);
		assertTrue(first.getClipEventFlags().isSet(SwfConstants.EVENT_LOAD));
		assertEquals("[[0x96]ActionPush: [<String> \"clip load\"] , [0x26]ActionTrace]", first.getActionRecords().toString());
		ClipActionRecord second = (ClipActionRecord) records.get(1);
		// The key record keeps its key code and holds only the push of "enter".
		assertEquals(13, second.getKeyPressCode());
		assertEquals(1, second.getActionRecords().size());
		// The layer's frame action went into the sprite, so the top level has no DoAction.
		assertTrue(of(tags, DoAction.class).isEmpty());
	}
}
