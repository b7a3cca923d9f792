/*
 * Checks two ActionUtil blocks. compileAction must give the same records as A2Compiler.compile for
 * the same source and version, and an empty block for source that does not parse.
 * registerIndicator's block must push the expected values just before its lineStyle call.
 */
package com.obvivio.swift.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.as2.A2Compiler;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;

import java.util.List;

import org.junit.jupiter.api.Test;

class ActionUtilTest {

	@Test
	void compileActionGivesTheCompiledRecordsInABlock() throws Exception {
		String source = "for (var i = 0; i < 3; i++) { box._x += i; }";
		ActionBlock block = ActionUtil.compileAction(8, source);
		assertEquals(A2Compiler.compile(source, 8).toString(), block.getRecords().toString());
		// bad source leaves the block empty
		assertTrue(ActionUtil.compileAction(8, "for (;").getRecords().isEmpty());
	}

	@Test
	void theIndicatorCallsLineStyleWithItsThreeArguments() throws Exception {
		List<ActionRecord> records = ActionUtil.registerIndicator(8, "indicator", 10, 20).getRecords();
		// Stops at the first record whose text names lineStyle; if no record does, get throws and
		// the test fails. The asserts below count back from this position.
		int call = 0;
		while (!records.get(call).toString().contains("\"lineStyle\"")) {
			call++;
		}
		// 0, 1 and 2 pushed last argument first, then the count, bar and the method name
		assertEquals("[0x96]ActionPush: [<Integer> 2] ", records.get(call - 5).toString());
		assertEquals("[0x96]ActionPush: [<Integer> 3] ", records.get(call - 4).toString());
	}
}
