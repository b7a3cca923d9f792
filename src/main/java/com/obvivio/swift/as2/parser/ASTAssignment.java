/*
 * Assignment node; jjtAccept has the visitor run its ASTAssignment overload, forwarding data
 * unchanged.
 */
package com.obvivio.swift.as2.parser;

public class ASTAssignment extends SimpleNode {

	public ASTAssignment(int id) {
		super(id);
	}

	public ASTAssignment(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
