/*
 * Checks A2Parser by parsing source into a node tree and printing it as one line, so each test
 * compares the whole tree shape with an expected string. The dump helper walks nodes depth-first,
 * writing each node's kind, its value after "=" when set, and its children in parentheses. The
 * tests cover declarations, names, calls and literals, operator precedence, loops and conditions,
 * switch and try, comments with an explicit encoding, and the line and column reported for bad
 * source.
 */
package com.obvivio.swift.as2.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class A2ParserTest {

	/**
	 * The tree below Root in one line: each node as its kind, "=value" when it has one, and its
	 * children in parentheses.
	 */
	private static String tree(String source) throws ParseException {
		// Compile parses the whole source and returns the Root node, which dump prints along with
		// everything below it.
		return dump(new A2Parser(new StringReader(source)).Compile()).toString();
	}

	private static StringBuilder dump(Node node) {
		// Each node is cast to SimpleNode because getValue is read from it, not from Node.
		SimpleNode n = (SimpleNode) node;
		StringBuilder sb = new StringBuilder(n.toString());
		if (n.getValue() != null)
			sb.append('=').append(n.getValue());
		// A node with no children prints with no parentheses, as with
		// "VariableDeclarator(Variable=b)".
		if (n.jjtGetNumChildren() > 0) {
			sb.append('(');
			for (int i = 0; i < n.jjtGetNumChildren(); i++)
				sb.append(i > 0 ? ", " : "").append(dump(n.jjtGetChild(i)));
			sb.append(')');
		}
		return sb;
	}

	@Test
	void parsesDeclarationsAndFunctions() throws ParseException {
		// A type annotation becomes a Type child or a Type sibling after the parameters, and an
		// anonymous function has no FunctionName node.
		assertEquals("Root(LocalVariableDeclarator(VariableDeclarator(Variable=a, Type=Number, "
				+ "VariableInitializer(PrimaryExpression(Integer=1))), "
				+ "VariableDeclarator(Variable=b)), FunctionDeclarator(FunctionName=f, "
				+ "FormalParameters(FormalParameter=x(Type=Number), FormalParameter=y), Type=String, "
				+ "FunctionBody(ReturnStatement(PrimaryExpression(Name=x)))), "
				+ "Assignment(PrimaryExpression(Name=g), AssignmentOperator==, "
				+ "PrimaryExpression(FunctionDeclarator(FormalParameters, "
				+ "FunctionBody(ReturnStatement)))))",
				tree("var a:Number = 1, b; function f(x:Number, y):String { return x; }"
				+ " g = function () { return; };"));
	}

	@Test
	void parsesNamesCallsNewAndLiterals() throws ParseException {
		// Each dot or bracket after a name becomes its own NameSuffix or ArraySuffix node, and new
		// without parentheses gives no Arguments node.
		assertEquals("Root(PrimaryExpression(Name=a, NameSuffix=b, "
				+ "ArraySuffix(PrimaryExpression(Name=c)), "
				+ "Arguments(Argument(PrimaryExpression(Integer=1)), "
				+ "Argument(PrimaryExpression(String=s)))), "
				+ "PrimaryExpression(AllocationExpression(Name=flash, NameSuffix=filters, "
				+ "NameSuffix=BlurFilter, Arguments(Argument(PrimaryExpression(Integer=2)))), "
				+ "NameSuffix=x), PrimaryExpression(AllocationExpression(Name=Object)), "
				+ "Assignment(PrimaryExpression(Name=v), AssignmentOperator==, "
				+ "AdditiveExpression(PrimaryExpression(Character=c'), OP_ADD=+, "
				+ "PrimaryExpression(String=t\tuAB), OP_ADD=+, PrimaryExpression(Integer=31), "
				+ "OP_ADD=+, PrimaryExpression(Integer=8), OP_ADD=+, PrimaryExpression(Float=1.5e3), "
				+ "OP_ADD=+, PrimaryExpression(Float=.5), OP_ADD=+, PrimaryExpression(Boolean=true), "
				+ "OP_ADD=+, PrimaryExpression(Boolean=false), OP_ADD=+, "
				+ "PrimaryExpression(Null=null))))",
				tree("a.b[c](1, \"s\"); new flash.filters.BlurFilter(2).x; new Object;"
				+ " v = 'c\\'' + \"t\\tu\\u0041\\x42\" + 0x1F + 010 + 1.5e3 + .5 + true + false + null;"));
	}

	@Test
	void parsesOperatorsByPrecedence() throws ParseException {
		// Operators of one precedence level sit flat in one node, alternating operand and
		// operator, as f == g != h does; lower levels enclose higher ones, and unary minus and
		// plus differ from ~ and !, which carry the operator as the node's value.
		assertEquals("Root(Assignment(PrimaryExpression(Name=x), AssignmentOperator=-=, "
				+ "ConditionalOrExpression(PrimaryExpression(Name=a), OP_OR=||, "
				+ "ConditionalAndExpression(PrimaryExpression(Name=b), OP_AND=&&, "
				+ "InclusiveOrExpression(PrimaryExpression(Name=c), OP_BITOR=|, "
				+ "ExclusiveOrExpression(PrimaryExpression(Name=d), OP_BITXOR=^, "
				+ "AndExpression(PrimaryExpression(Name=e), OP_BITAND=&, "
				+ "EqualityExpression(PrimaryExpression(Name=f), OP_EQUAL===, "
				+ "PrimaryExpression(Name=g), OP_NE=!=, "
				+ "InstanceOfExpression(PrimaryExpression(Name=h), "
				+ "PrimaryExpression(Name=K))))))))), Assignment(PrimaryExpression(Name=y), "
				+ "AssignmentOperator==, RelationalExpression(PrimaryExpression(Name=i), OP_LT=<, "
				+ "ShiftExpression(PrimaryExpression(Name=j), OP_LSHIFT=<<, "
				+ "PrimaryExpression(Name=k), OP_URSHIFT=>>>, PrimaryExpression(Integer=1), "
				+ "OP_RSHIFT=>>, PrimaryExpression(Integer=2)), OP_GT=>, "
				+ "AdditiveExpression(PrimaryExpression(Name=l), OP_ADD=+, "
				+ "MultiplicativeExpression(PrimaryExpression(Name=m), OP_MULTIPLY=*, "
				+ "UnaryExpression(OP_NEGATIVE=-, PrimaryExpression(Name=n)), OP_MODULO=%, "
				+ "UnaryExpression(OP_POSITIVE=+, PrimaryExpression(Name=o)), OP_DIVIDE=/, "
				+ "PrimaryExpression(Name=p)), OP_SUBTRACT=-, "
				+ "UnaryExpressionNotPlusMinus=~(PrimaryExpression(Name=q))), OP_LE=<=, "
				+ "PrimaryExpression(Name=r), OP_GE=>=, PrimaryExpression(Name=s))), "
				+ "Assignment(PrimaryExpression(Name=z), AssignmentOperator==, "
				+ "ConditionalExpression(PrimaryExpression(Name=t), "
				+ "Assignment(PrimaryExpression(Name=u), AssignmentOperator==, "
				+ "PrimaryExpression(Integer=1)), ConditionalExpression(PrimaryExpression(Name=v), "
				+ "PrimaryExpression(Integer=2), PrimaryExpression(Integer=3)))), "
				+ "Assignment(PrimaryExpression(Name=a), AssignmentOperator==, "
				+ "Assignment(PrimaryExpression(Name=b), AssignmentOperator==, "
				+ "UnaryExpressionNotPlusMinus=!(PrimaryExpression(Name=c)))), "
				+ "PreIncrementExpression(PrimaryExpression(Name=d)), "
				+ "PreDecrementExpression(PrimaryExpression(Name=e, "
				+ "ArraySuffix(PrimaryExpression(Integer=0)))), "
				+ "PostfixExpression(PrimaryExpression(Name=f, NameSuffix=g), OP_PostIncrement=++), "
				+ "PostfixExpression(PrimaryExpression(Name=h), OP_PostDecrement=--))",
				tree("x -= a || b && c | d ^ e & f == g != h instanceof K;"
				+ " y = i < j << k >>> 1 >> 2 > l + m * -n % +o / p - ~q <= r >= s;"
				+ " z = t ? u = 1 : v ? 2 : 3; a = b = !c; ++d; --e[0]; f.g++; h--;"));
	}

	@Test
	void parsesLoopsAndConditions() throws ParseException {
		// A statement without braces and a braced block give the same kind of node, and an empty
		// else block gives an empty ElseExpression.
		assertEquals("Root(IfStatement(ConditionExpression(PrimaryExpression(Name=a)), "
				+ "IfExpression(PrimaryExpression(Name=b, Arguments))), "
				+ "IfStatement(ConditionExpression(PrimaryExpression(Name=c)), "
				+ "IfExpression(PrimaryExpression(Name=d, Arguments), PrimaryExpression(Name=e, "
				+ "Arguments)), "
				+ "ElseExpression(IfStatement(ConditionExpression(PrimaryExpression(Name=f)), "
				+ "IfExpression(PrimaryExpression(Name=g, Arguments)), ElseExpression))), "
				+ "WhileStatement(ConditionExpression(RelationalExpression(PrimaryExpression(Name=i), "
				+ "OP_LT=<, PrimaryExpression(Integer=3))), "
				+ "WhileExpression(PostfixExpression(PrimaryExpression(Name=i), "
				+ "OP_PostIncrement=++))), "
				+ "DoStatement(DoExpression(PostfixExpression(PrimaryExpression(Name=i), "
				+ "OP_PostDecrement=--)), ConditionExpression(PrimaryExpression(Name=i))), "
				+ "ForStatement(ForInitExpression(LocalVariableDeclarator(VariableDeclarator(Variable=i, "
				+ "VariableInitializer(PrimaryExpression(Integer=0))), "
				+ "VariableDeclarator(Variable=j))), "
				+ "ForConditionExpression(RelationalExpression(PrimaryExpression(Name=i), OP_LT=<, "
				+ "PrimaryExpression(Integer=3))), "
				+ "ForUpdateExpression(PostfixExpression(PrimaryExpression(Name=i), "
				+ "OP_PostIncrement=++), PostfixExpression(PrimaryExpression(Name=j), "
				+ "OP_PostDecrement=--)), ForBodyExpression(ContinueStatement)), "
				+ "ForStatement(ForInitExpression, ForConditionExpression, ForUpdateExpression, "
				+ "ForBodyExpression(BreakStatement)), "
				+ "ForStatement(ForInitExpression(Assignment(PrimaryExpression(Name=k), "
				+ "AssignmentOperator==, PrimaryExpression(Integer=0))), ForConditionExpression, "
				+ "ForUpdateExpression, ForBodyExpression), ForInStatement(ForInLocalIterator=n, "
				+ "ForInObject=_root.o(PrimaryExpression(Name=_root, NameSuffix=o)), "
				+ "ForInExpression(PrimaryExpression(Name=trace, "
				+ "Arguments(Argument(PrimaryExpression(Name=n)))))), "
				+ "ForInStatement(ForInIterator=n, ForInObject=o[1](PrimaryExpression(Name=o, "
				+ "ArraySuffix(PrimaryExpression(Integer=1)))), ForInExpression))",
				tree("if (a) b(); if (c) { d(); e(); } else if (f) g(); else {}"
				+ " while (i < 3) i++; do { i--; } while (i)"
				+ " for (var i = 0, j; i < 3; i++, j--) continue; for (;;) break; for (k = 0;;) {}"
				+ " for (var n in _root.o) trace(n); for (n in o[1]) {}"));
	}

	@Test
	void parsesSwitchJumpsAndExceptions() throws ParseException {
		// A case with no statements gives an empty CaseExpression, so falling into the next case
		// stays visible in the tree, and default sits in its own CaseBody.
		assertEquals("Root(SwitchStatement(SwitchExpression(PrimaryExpression(Name=x)), "
				+ "CaseBody(CaseConditionExpression(PrimaryExpression(Integer=1)), CaseExpression), "
				+ "CaseBody(CaseConditionExpression(PrimaryExpression(String=b)), "
				+ "CaseExpression(PrimaryExpression(Name=a, Arguments), BreakStatement)), "
				+ "CaseBody(DefaultExpression(PrimaryExpression(Name=b, Arguments)))), "
				+ "DeleteStatement(PrimaryExpression(Name=o, NameSuffix=p)), "
				+ "ThrowStatement(PrimaryExpression(AllocationExpression(Name=Error, "
				+ "Arguments(Argument(PrimaryExpression(String=e)))))), "
				+ "ReturnStatement(PrimaryExpression(Integer=1)), "
				+ "TryStatement(TryBody(PrimaryExpression(Name=a, Arguments)), "
				+ "CatchBody(CatchName=e(Type=Error), CatchBlock(PrimaryExpression(Name=b, "
				+ "Arguments))), CatchBody(CatchName=f, CatchBlock), "
				+ "FinallyBody(PrimaryExpression(Name=c, Arguments))), TryStatement(TryBody, "
				+ "FinallyBody))",
				tree("switch (x) { case 1: case \"b\": a(); break; default: b(); }"
				+ " delete o.p; throw new Error(\"e\"); return 1;"
				+ " try { a(); } catch (e:Error) { b(); } catch (f) {} finally { c(); } try {} finally {}"));
	}

	@Test
	void skipsCommentsAndReadsTheGivenEncoding() throws ParseException {
		// Line, block and empty block comments surround the only statement; the string is written
		// as UTF-8 bytes.
		byte[] source = "// line\n/* block\n * more */ s = \"\u00fc\u20ac\"; /**/"
				.getBytes(StandardCharsets.UTF_8);
		// The parser decodes the bytes with the encoding it is given, so the non-ASCII characters
		// come back unchanged.
		assertEquals("Root(Assignment(PrimaryExpression(Name=s), AssignmentOperator==, "
				+ "PrimaryExpression(String=\u00fc\u20ac)))",
				dump(new A2Parser(new ByteArrayInputStream(source), "UTF-8").Compile()).toString());
	}

	@Test
	void refusesBadSourceWithLineAndColumn() {
		ParseException e = assertThrows(ParseException.class, () -> tree("a = 1;\nb = (2 + ;"));
		// Column 10 is the ";" in "b = (2 + ;", counted from 1 on the second line.
		assertTrue(e.getMessage().contains("at line 2, column 10."), e.getMessage());
		// A character no token takes, here an unclosed quote, is refused the same way.
		e = assertThrows(ParseException.class, () -> tree("s = \"open;"));
		// Column 5 is the opening quote in "s = \"open;", the first character no token accepts.
		assertTrue(e.getMessage().contains("at line 1, column 5."), e.getMessage());
	}

}
