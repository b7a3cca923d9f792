/*
 * Builds a version 8 movie with the system debugger and the embedded debug field turned on, plus
 * two DoAction tags holding trace and debug blocks. It reads the movie back and compares each tag
 * with its expected records or bytes. Only two DoActions are added by the test, so the middle one
 * of the three read back comes from enableEmbeddedDebugger and sets the debug variable.
 */
package com.obvivio.swift.util;

import static com.obvivio.swift.elements.MovieReadBack.body;
import static com.obvivio.swift.elements.MovieReadBack.of;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.elements.MovieReadBack;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.tags.DefineEditText;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.EnableDebugger2;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class DebugUtilTest {

	/**
	 * The action records of a DoAction read back, one a line.
	 */
	private static String records(DoAction tag) {
		// Cuts the tag text from three characters past the opening brace to just before the last
		// character. It then strips the indentation and turns CRLF line ends into plain newlines,
		// so the expected strings can use \n.
		String text = tag.toString();
		return text.substring(text.indexOf('{') + 3, text.length() - 1).replace("    ", "").replace(" \r\n", "\n").replace("\r\n", "\n");
	}

	@Test
	void debuggerTraceBlocksAndTheOnStageDebugField() throws IOException {
		SwfDocument doc = new SwfDocument(8, false);
		DebugUtil.enableSystemDebugger(doc, "secret");
		DoAction traces = new DoAction();
		traces.addAction(DebugUtil.traceMessage(8, "hello"));
		traces.addAction(DebugUtil.traceVariable(8, "v"));
		traces.addAction(DebugUtil.traceRegister(8, 1));
		traces.addAction(DebugUtil.traceCurrentStack(8));
		doc.add(traces);
		DebugUtil.enableEmbeddedDebugger(doc, 400, 5000);
		DoAction writes = new DoAction();
		writes.addAction(DebugUtil.debugMessage(8, "shown"));
		writes.addAction(DebugUtil.debugVariable(8, "v"));
		writes.addAction(DebugUtil.debugRegister(8, 2));
		doc.add(writes);
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);

		// The regex removes everything up to the last closing bracket, leaving only the password
		// part of the tag's text.
		assertEquals("{password: secret}", of(tags, EnableDebugger2.class).get(0).toString().replaceAll(".*\\]", ""));
		List<DoAction> actions = of(tags, DoAction.class);
		assertEquals("[0x96]ActionPush: [<String> \"hello\"]\n[0x26]ActionTrace\n"
				+ "[0x96]ActionPush: [<String> \"v\"]\n[0x1c]ActionGetVariable\n[0x26]ActionTrace\n"
				+ "[0x96]ActionPush: [<Register> 1]\n[0x26]ActionTrace\n"
				+ "[0x4c]ActionPushDuplicate\n[0x26]ActionTrace\n", records(actions.get(0)));
		assertEquals("[0x96]ActionPush: [<String> \"_debug_flag\"]\n[0x96]ActionPush: [<String> \"debugging...\"]\n"
				+ "[0x1d]ActionSetVariable\n", records(actions.get(1)));
		assertEquals("[0x96]ActionPush: [<String> \"/:_debug_flag\"]\n[0x96]ActionPush: [<String> \"shown\"]\n[0x1d]ActionSetVariable\n"
				+ "[0x96]ActionPush: [<String> \"/:_debug_flag\"]\n[0x96]ActionPush: [<String> \"v\"]\n[0x1c]ActionGetVariable\n"
				+ "[0x1d]ActionSetVariable\n"
				+ "[0x96]ActionPush: [<String> \"/:_debug_flag\"]\n[0x96]ActionPush: [<Register> 2]\n[0x1d]ActionSetVariable\n",
				records(actions.get(2)));

		// the field after its font, at the given point, bound to the debug variable, sized to its text, with a border
		SwfInputStream is = body(of(tags, DefineEditText.class).get(0));
		// The field's character id comes first; it is 2 because its font is defined before it.
		assertEquals(2, is.readUI16());
		assertEquals(new Rect(400, 400, 5000, 5000).toString(), Rect.read(is).toString());
		// The two flag bytes are read high byte first and joined into one 16-bit value. Under the
		// SWF layout these bits are HasText, HasFont, AutoSize, HasLayout and Border.
		assertEquals(0x8000 | 0x0100 | 0x0040 | 0x0020 | 0x0008, is.readUI8() << 8 | is.readUI8());
		// Skips the font id and height, 4 bytes, and the 9-byte layout block that the HasFont and
		// HasLayout flags bring in.
		is.read(4 + 9);
		// The variable name comes next, then the initial text, each a null-terminated string.
		assertEquals("_debug_flag", is.readSTRING());
		assertEquals("debugger", is.readSTRING());
	}
}
