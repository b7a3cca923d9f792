/*
 * Array-suffix tree node; jjtAccept binds to the visitor's ASTArraySuffix overload and returns its
 * result.
 */
package com.obvivio.swift.as2.parser;

public class ASTArraySuffix extends SimpleNode {

	public ASTArraySuffix(int id) {
		super(id);
	}

	public ASTArraySuffix(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
