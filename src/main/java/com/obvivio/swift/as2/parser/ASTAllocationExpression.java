/*
 * Allocation-expression tree node whose jjtAccept picks the visitor's ASTAllocationExpression
 * overload, passing data through unchanged.
 */
package com.obvivio.swift.as2.parser;

public class ASTAllocationExpression extends SimpleNode {

	public ASTAllocationExpression(int id) {
		super(id);
	}

	public ASTAllocationExpression(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
