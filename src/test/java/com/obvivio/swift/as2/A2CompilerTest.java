/*
 * Checks that A2Compiler turns script source into action records by rendering each record list as
 * one compact string and comparing it with the expected sequence. The render helper cuts each
 * record's toString down to the action name and its arguments, so pushed values, jump offsets and
 * registers appear directly in the expected text. The tests cover the choice of actions by
 * version, short-circuit operators, assignments, calls, loops, switch and try, and the last test
 * checks the written bytes of a try record.
 */
package com.obvivio.swift.as2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obvivio.swift.as2.parser.ParseException;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class A2CompilerTest {

	/**
	 * The records as "Name args; Name args": pushed values, offsets and registers.
	 */
	static String render(List<ActionRecord> records) {
		// Records are joined in order, so the expected strings read as the action sequence from
		// first to last.
		StringBuilder sb = new StringBuilder();
		for (ActionRecord r : records) {
			// Traced on "[0x96]ActionPush: [<String> \"sum\"] [<Integer> 2] ": the prefix goes,
			// leaving "Push: ..."; each typed value keeps only its text, giving "Push: \"sum\" 2
			// "; every remaining colon is removed and trim gives "Push \"sum\" 2". The value
			// patterns need the trailing space that follows each value.
			String s = r.toString().replaceFirst("^\\[0x..\\]Action", "")
					.replaceAll("\\[<(String|Integer|Double|Boolean)> ([^\\]]*)\\] ", "$2 ")
					.replaceAll("\\[<Register> (\\d+)\\] ", "r$1 ")
					.replaceAll("\\[<(Null|Undefined)>\\] ", "$1 ").replaceAll(": <offset>", " ")
					.replaceAll(": <registerNum>", " r").replace(":", "").trim();
			// The "; " separator goes only between records, so a single record renders with no
			// separator.
			sb.append(sb.length() > 0 ? "; " : "").append(s);
		}
		return sb.toString();
	}

	private static String compile(String source, int version) throws ParseException {
		return render(A2Compiler.compile(source, version));
	}

	@Test
	void compilesSourceIntoRecords() throws Exception {
		assertEquals("Push \"a\"; Push 1; Push 2; Add2; SetVariable; Push \"a\"; GetVariable; Trace",
				render(A2Compiler.compile("var a = 1 + 2; trace(a);")));
		// An initializer with no expression is refused while parsing, before any records are
		// produced.
		assertThrows(ParseException.class, () -> A2Compiler.compile("var a = ;"));
	}

	@Test
	void versionPicksActions() throws Exception {
		String source = "function f(a) { return a <= b + 1; }";
		// The size 26 is one byte less than 27 at version 5 because Greater and Not replace
		// StackSwap, Less2 and Not, each a one-byte action.
		assertEquals("DefineFunction2 <name>f, <params>{\"[0, a]\"}, <codeSize>26; Push \"a\"; "
				+ "GetVariable; Push \"b\"; GetVariable; Push 1; Add2; Greater; Not; Return",
				compile(source, 7));
		// before 6 there is no Greater: a <= c is !(c < a); before 7 no DefineFunction2
		assertEquals("DefineFunction <name>f, <params>{\"a\"}, <codeSize>27; Push \"a\"; "
				+ "GetVariable; Push \"b\"; GetVariable; Push 1; Add2; StackSwap; Less2; Not; Return",
				compile(source, 5));
		// At version 4 the plain Add and Less are chosen instead of Add2 and Less2.
		assertEquals("Push \"a\"; GetVariable; Push 1; Add; Push 2; Less; Trace",
				compile("trace(a + 1 < 2);", 4));
	}

	/**
	 * If 8 skips Pop (1 byte), Push "b" (3-byte header plus a 3-byte string value) and GetVariable
	 * (1 byte).
	 */
	@Test
	void andOrSkipTheRightOperand() throws Exception {
		// the left value stays when it decides; otherwise it is popped and the right one is taken
		assertEquals("Push \"x\"; Push \"a\"; GetVariable; PushDuplicate; Not; If 8; Pop; "
				+ "Push \"b\"; GetVariable; SetVariable", compile("x = a && b;", 7));
		// The second Not makes If jump when the left value is true, so || keeps a true left value
		// where && keeps a false one.
		assertEquals("Push \"x\"; Push \"a\"; GetVariable; PushDuplicate; Not; Not; If 8; Pop; "
				+ "Push \"b\"; GetVariable; SetVariable", compile("x = a || b;", 7));
	}

	@Test
	void assignmentsAndIncrementsOnNamesMembersAndIndexes() throws Exception {
		// The object is duplicated so one copy is read by GetMember and the other stays below for
		// SetMember, with the name pushed again and swapped under the new value.
		assertEquals("Push \"o\"; GetVariable; PushDuplicate; Push \"x\"; GetMember; Push \"x\"; "
				+ "StackSwap; Push 2; Add2; SetMember", compile("o.x += 2;", 7));
		// An index that is an expression is evaluated once and parked in r0, then pushed from r0
		// for both the read and the write.
		assertEquals("Push \"a\"; GetVariable; Push \"i\"; GetVariable; StoreRegister r0; Pop; "
				+ "PushDuplicate; Push r0; GetMember; Push r0; StackSwap; Increment; SetMember",
				compile("a[i]++;", 7));
		// a postfix value is the old one, a prefix value the new one
		assertEquals("Push \"y\"; Push \"p\"; Push \"p\"; GetVariable; StoreRegister r0; Increment; "
				+ "SetVariable; Push r0; SetVariable", compile("y = p++;", 7));
		// In the prefix form the new value, not the old one, is saved to r0 before SetMember
		// consumes it, so y receives the decremented value.
		assertEquals("Push \"y\"; Push \"o\"; GetVariable; Push \"k\"; GetVariable; StoreRegister r0; "
				+ "Pop; PushDuplicate; Push r0; GetMember; Push r0; StackSwap; Decrement; "
				+ "StoreRegister r0; SetMember; Push r0; SetVariable", compile("y = --o[k];", 7));
		// The inner assignment saves its value in r0 so the outer one can assign the same value
		// after the inner SetVariable.
		assertEquals("Push \"a\"; Push \"b\"; Push 1; StoreRegister r0; SetVariable; Push r0; "
				+ "SetVariable", compile("a = b = 1;", 7));
	}

	@Test
	void varIsLocalOnlyInFunctions() throws Exception {
		// The size 21 is three 6-byte pushes of one-letter names plus GetVariable, DefineLocal and
		// DefineLocal2 at one byte each. At top level var t = 1 becomes a plain SetVariable and
		// var u emits nothing; the function definition comes first in the output.
		assertEquals("DefineFunction2 <name>f, <params>{\"[0, a]\"}, <codeSize>21; Push \"v\"; "
				+ "Push \"a\"; GetVariable; DefineLocal; Push \"w\"; DefineLocal2; "
				+ "Push \"t\"; Push 1; SetVariable",
				compile("var t = 1; var u; function f(a) { var v = a; var w; }", 7));
	}

	@Test
	void callsPushArgumentsInReverseThenTheirCount() throws Exception {
		// Each call statement ends with Pop to drop the unused result; g()() calls the result of
		// g() through CallMethod with an Undefined method name, and new C without parentheses
		// pushes an argument count of 0.
		assertEquals("Push \"s\"; Push 1; Push 2; Push \"o\"; GetVariable; Push \"m\"; CallMethod; "
				+ "Pop; Push 0; Push 0; Push \"g\"; CallFunction; Push Undefined; CallMethod; Pop; "
				+ "Push 3; Push 1; Push \"a\"; GetVariable; Push \"B\"; NewMethod; Pop; "
				+ "Push 0; Push \"C\"; NewObject; Pop; Push \"a\"; GetVariable; TypeOf; Trace",
				compile("o.m(1, \"s\"); g()(); new a.B(3); new C; trace(typeof(a));", 7));
	}

	@Test
	void operatorsUnaryConditionalAndDelete() throws Exception {
		// If 21 skips the false branch: Push 0 (8 bytes), Push "b" (6), GetVariable, Subtract and
		// Jump 16 (5). Jump 16 then skips Push "c", GetVariable, Push -1 and BitXor; unary minus
		// is 0 minus b and ~ is an xor with -1.
		assertEquals("Push \"z\"; Push \"a\"; GetVariable; Not; Not; If 21; Push 0; Push \"b\"; "
				+ "GetVariable; Subtract; Jump 16; Push \"c\"; GetVariable; Push -1; BitXor; "
				+ "SetVariable", compile("z = !a ? -b : ~c;", 7));
		// A member delete uses Delete with the object and name, a plain name uses Delete2, and
		// each result is popped.
		assertEquals("Push \"o\"; GetVariable; Push \"x\"; Delete; Pop; Push \"y\"; Delete2; Pop",
				compile("delete o.x; delete y;", 7));
	}

	@Test
	void breakLeavesAndContinueGoesToTheStep() throws Exception {
		// body 32 + step 15 + back jump 5 = 52; continue skips the break jump to the step
		assertEquals("Push \"i\"; Push 0; SetVariable; Push \"i\"; GetVariable; Push 3; Less2; Not; "
				+ "If 52; Push \"i\"; GetVariable; Push 1; Equals2; Not; If 5; Jump 5; Jump 20; "
				+ "Push \"i\"; Push \"i\"; GetVariable; Increment; SetVariable; Jump -74",
				compile("for (i = 0; i < 3; i++) { if (i == 1) continue; break; }", 7));
		// in do-while, continue goes to the test after the body
		assertEquals("Jump 0; Push \"x\"; GetVariable; If -17",
				compile("do { continue; } while (x);", 7));
		// a try body is held as bytes, which no jump can leave
		assertThrows(IllegalArgumentException.class,
				() -> A2Compiler.compile("while (x) { try { break; } finally { f(); } }"));
	}

	@Test
	void forInPopsTheNamesLeftWhenLeftEarly() throws Exception {
		assertEquals("Push \"o\"; Enumerate; StoreRegister r0; Push Null; Equals2; If 38; "
				+ "Push \"k\"; Push r0; SetVariable; Push Null; Equals2; Not; If -11; Jump 10; "
				+ "Jump 0; Jump -52", compile("for (k in o) { break; continue; }", 7));
		// The return value is parked in r1 and popped, then the Null test loop drains the names
		// Enumerate left on the stack before Push r1 and Return.
		assertEquals("DefineFunction2 <name>g, <params>{}, <codeSize>68; Push \"o\"; Enumerate; "
				+ "StoreRegister r1; Push Null; Equals2; If 47; Push \"k\"; Push r1; DefineLocal; "
				+ "Push 1; StoreRegister r1; Pop; Push Null; Equals2; Not; If -11; Push r1; Return; "
				+ "Jump -61", compile("function g() { for (var k in o) { return 1; } }", 7));
	}

	@Test
	void switchFallsThroughUntilBreak() throws Exception {
		// case 1 runs a() and b(); case 2 runs b(); no match runs c()
		assertEquals("Push \"v\"; GetVariable; StoreRegister r1; Push 1; StrictEquals; If 24; "
				+ "Push r1; Push 2; StrictEquals; If 21; Jump 37; Push 0; Push \"a\"; CallFunction; "
				+ "Pop; Push 0; Push \"b\"; CallFunction; Pop; Jump 16; Push 0; Push \"c\"; "
				+ "CallFunction; Pop",
				compile("switch (v) { case 1: a(); case 2: b(); break; default: c(); }", 7));
		// a break inside a case leaves the switch
		assertEquals("Push \"v\"; GetVariable; StoreRegister r1; Push 1; StrictEquals; If 5; "
				+ "Jump 33; Push \"x\"; GetVariable; Not; If 5; Jump 15; Push \"y\"; Push 1; SetVariable",
				compile("switch (v) { case 1: if (x) { break; } y = 1; }", 7));
	}

	@Test
	void tryHoldsItsBodiesAfterTheHeader() throws Exception {
		// The whole statement, with its try, catch and finally bodies, comes back as a single
		// record.
		List<ActionRecord> records = A2Compiler.compile(
				"try { throw 1; } catch (e) { trace(e); } finally { trace(2); }", 7);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(7, bytes);
		os.write(records.get(0));
		os.flush();
		byte[] b = bytes.toByteArray();
		assertEquals(1, records.size());
		// The size the record reports must match the bytes it writes, bodies included.
		assertEquals(records.get(0).getSize(7), b.length);
		// the length counts flags, three sizes and the catch name "e", not the bodies
		assertArrayEquals(new byte[] { (byte) 0x8f, 9, 0, 3, 9, 0, 8, 0, 9, 0, 'e', 0 },
				Arrays.copyOf(b, 12));
		// The 12 header bytes are followed directly by the try body's first action.
		assertArrayEquals(new byte[] { (byte) 0x96, 5, 0, 7, 1, 0, 0, 0, 0x2a },
				Arrays.copyOfRange(b, 12, 21));
		// a try with no catch block writes no catch body
		ActionRecord tryFinally = A2Compiler.compile("try { f(); } finally { g(); }", 7).get(0);
		bytes.reset();
		os.write(tryFinally);
		os.flush();
		// Without a catch block the reported size still matches what is written.
		assertEquals(tryFinally.getSize(7), bytes.size());
	}
}
