/*
 * Checks that Optimizer merges each run of consecutive push actions into one push while leaving
 * every other action and a push that stands alone in place. A merged list is also written into a
 * movie and read back, to show that the merged push is still read as the same values.
 */
package com.obvivio.swift.as2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.SwfTranscoder;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionAdd2;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionTrace;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.SwfTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class OptimizerTest {

	@Test
	void mergesEachRunOfPushesAndTheMovieReadsBack() throws IOException {
		// Three pushes, then Add2 and Trace, then one more push: only the first three can merge.
		List<ActionRecord> actions = Arrays.<ActionRecord> asList(new ActionPush("sum"), new ActionPush(2L), new ActionPush(3.5),
				new ActionAdd2(), new ActionTrace(), new ActionPush("last"));
		List<ActionRecord> optimized = Optimizer.optimize(actions);

		assertEquals(4, optimized.size());
		assertEquals("[0x96]ActionPush: [<String> \"sum\"] [<Integer> 2] [<Double> 3.5] ", optimized.get(0).toString());
		assertTrue(optimized.get(1) instanceof ActionAdd2);
		assertTrue(optimized.get(2) instanceof ActionTrace);
		assertEquals("[0x96]ActionPush: [<String> \"last\"] ", optimized.get(3).toString());
		// The merged push carries the length of all its values: 5 + 5 + 9 bytes.
		assertEquals(3 + 19, optimized.get(0).getSize(8));

		SwfDocument doc = new SwfDocument(8, false);
		DoAction action = new DoAction();
		for (ActionRecord record : optimized) {
			action.addAction(record);
		}
		doc.add(action);
		doc.addFrame();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);
		// The first tag is skipped, and the second is the DoAction, whose text must contain each
		// optimized record's text.
		Iterator<SwfTag> tags = new SwfTranscoder(new ByteArrayInputStream(out.toByteArray())).tagIterator();
		tags.next();
		String read = tags.next().toString();
		for (ActionRecord record : optimized) {
			assertTrue(read.contains(record.toString()), read);
		}
		// The frame added after the action ends it with ShowFrame.
		assertEquals("ShowFrame", tags.next().getClass().getSimpleName());
	}

	@Test
	void keepsAnEmptyListAndALonePush() throws IOException {
		// A null list yields an empty list.
		assertTrue(Optimizer.optimize(null).isEmpty());
		ActionPush push = new ActionPush("alone");
		// A lone push is returned as the same instance, not rebuilt.
		assertTrue(Optimizer.optimize(Arrays.<ActionRecord> asList(push)).get(0) == push);
	}
}
