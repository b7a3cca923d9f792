/*
 * Builds movies holding Button elements, writes them, and reads the tags back through
 * MovieReadBack to check three things: the shapes made from each state colour, the DefineButton2
 * records that bind those shapes to button states, and the condition actions and placement. The
 * shapes draw their ids before the button does, so the expected ids depend on how many colours are
 * set.
 */
package com.obvivio.swift.elements;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.holds;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.ButtonCondAction;
import com.obvivio.swift.records.CXFormWithAlpha;
import com.obvivio.swift.records.FillStyleArray;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.tags.DefineButton2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.End;
import com.obvivio.swift.tags.PlaceObject2;
import com.obvivio.swift.tags.ShowFrame;
import com.obvivio.swift.tags.SwfTag;
import com.obvivio.swift.util.DebugUtil;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ButtonTest {

	/**
	 * Builds a release action that traces the message. The flag goes unchanged to the
	 * ButtonCondAction constructor, and the tests pass true only for the action they add last.
	 */
	private static ButtonCondAction release(boolean last, String message) throws IOException {
		ButtonCondAction action = new ButtonCondAction(last);
		action.setCondOverDownToOverUp(true);
		action.addActionBlock(DebugUtil.traceMessage(8, message));
		return action;
	}

	@Test
	void buttonDrawsItsStatesAndPlacesItself() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		Button button = new Button(400, 2400, 400, 1400);
		button.setBackgroundColor(0, 0, 255);
		button.setOverColor(0, 255, 0);
		button.setDownColor(255, 0, 0);
		button.setName("go");
		button.addAction(release(true, "clicked"));
		doc.add(button);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		List<DefineShape3> shapes = of(tags, DefineShape3.class);
		Rgba[] colours = { new Rgba(0, 0, 255), new Rgba(0, 255, 0), new Rgba(255, 0, 0) };
		// Shapes 1, 2 and 3 are the up, over and down states in the colours set above. Each body
		// starts with the shape id, then the bounds, then the fill styles, whose first entry holds
		// the colour.
		for (int i = 0; i < 3; i++) {
			SwfInputStream is = body(shapes.get(i));
			assertEquals(i + 1, is.readUI16());
			assertEquals(new Rect(400, 2400, 400, 1400).toString(), Rect.read(is).toString());
			assertEquals(colours[i], FillStyleArray.read(is, true).get(0).getColor());
		}

		// up and hit test on the normal shape, then the over and down shapes, each at depth 1
		SwfInputStream is = body(of(tags, DefineButton2.class).get(0));
		// The button takes id 4 after its three shapes. The flags byte and the two-byte action
		// offset after it are skipped unread.
		assertEquals(4, is.readUI16());
		is.readUI8();
		is.readUI16();
		// Each pair is the state flags and the shape id. Under the SWF button record layout, 0x09
		// is up plus hit test, 0x02 is over and 0x04 is down, and each record then holds depth,
		// matrix and colour transform.
		int[][] records = { { 0x09, 1 }, { 0x02, 2 }, { 0x04, 3 } };
		for (int[] record : records) {
			assertEquals(record[0], is.readUI8());
			assertEquals(record[1], is.readUI16());
			assertEquals(1, is.readUI16());
			Matrix.read(is);
			CXFormWithAlpha.read(is);
		}
		// A zero byte ends the button records, so exactly three were written.
		assertEquals(0, is.readUI8());
		assertTrue(holds(of(tags, DefineButton2.class).get(0), "clicked"));

		PlaceObject2 place = of(tags, PlaceObject2.class).get(0);
		// The placement uses the button's id as its depth too.
		assertEquals(4, place.getCharacterId());
		assertEquals(4, place.getDepth());
		assertEquals("go", place.getName());
	}

	@Test
	void conditionActionsReadBackAndTheTagsAfterThem() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		Button one = new Button(0, 2000, 0, 1000);
		one.setBackgroundColor(0, 0, 255);
		one.addAction(release(true, "one"));
		Button two = new Button(3000, 5000, 0, 1000);
		two.setBackgroundColor(255, 255, 0);
		ButtonCondAction over = new ButtonCondAction(false);
		over.setCondIdleToOverUp(true);
		over.setCondKeyPress(13);
		over.addActionBlock(DebugUtil.traceMessage(8, "two over"));
		two.addAction(over);
		two.addAction(release(true, "two clicked"));
		doc.add(one);
		doc.add(two);
		doc.addFrame();

		// Each tag read writes back to the bytes written, conditions and action records alike.
		List<SwfTag> tags = MovieReadBack.tags(doc);
		List<DefineButton2> buttons = of(tags, DefineButton2.class);
		assertEquals(2, buttons.size());
		assertTrue(holds(buttons.get(1), "two over") && holds(buttons.get(1), "two clicked"));
		// without over and down colours the normal shape serves every state
		SwfInputStream is = body(buttons.get(0));
		// Five bytes pass the two-byte id, the flags byte and the two-byte action offset, reaching
		// the first record's state flags.
		is.read(5);
		// 0x0f sets up, over, down and hit test together on one shape.
		assertEquals(0x0f, is.readUI8());
		assertEquals(2, of(tags, PlaceObject2.class).size());
		// addFrame puts a ShowFrame after both placements, and End closes the movie.
		assertTrue(tags.get(tags.size() - 2) instanceof ShowFrame);
		assertTrue(tags.get(tags.size() - 1) instanceof End);
	}
}
