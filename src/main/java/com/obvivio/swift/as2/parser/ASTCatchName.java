/*
 * Catch-name node; jjtAccept calls the visitor's ASTCatchName overload and passes its return value
 * back.
 */
package com.obvivio.swift.as2.parser;

public class ASTCatchName extends SimpleNode {

	public ASTCatchName(int id) {
		super(id);
	}

	public ASTCatchName(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
