/*
 * Tree node for AndExpression; its jjtAccept calls the visitor's ASTAndExpression overload with
 * the same data.
 */
package com.obvivio.swift.as2.parser;

public class ASTAndExpression extends SimpleNode {

	public ASTAndExpression(int id) {
		super(id);
	}

	public ASTAndExpression(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
