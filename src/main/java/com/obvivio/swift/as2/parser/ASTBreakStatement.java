/*
 * Break-statement node; jjtAccept dispatches to the visitor's ASTBreakStatement overload and
 * returns its result.
 */
package com.obvivio.swift.as2.parser;

public class ASTBreakStatement extends SimpleNode {

	public ASTBreakStatement(int id) {
		super(id);
	}

	public ASTBreakStatement(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
