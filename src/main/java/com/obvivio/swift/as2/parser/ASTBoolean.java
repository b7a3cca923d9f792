/*
 * Boolean literal node, dispatched to the visitor's ASTBoolean overload.
 */
package com.obvivio.swift.as2.parser;

public class ASTBoolean extends SimpleNode {

	public ASTBoolean(int id) {
		super(id);
	}

	public ASTBoolean(A2Parser p, int id) {
		super(p, id);
	}

	public boolean booleanValue() {
		// Boolean.valueOf is true only for "true" in any letter case; null or any other text
		// yields false.
		return Boolean.valueOf(value).booleanValue();
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
