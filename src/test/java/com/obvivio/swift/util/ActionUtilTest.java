package com.obvivio.swift.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.as2.A2Compiler;
import com.obvivio.swift.records.ActionBlock;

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
}
