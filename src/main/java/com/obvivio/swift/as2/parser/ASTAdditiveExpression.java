/*
 * Additive-expression tree node; jjtAccept routes the visitor to its ASTAdditiveExpression
 * overload and returns what that overload returns.
 */
package com.obvivio.swift.as2.parser;

public class ASTAdditiveExpression extends SimpleNode {

	public ASTAdditiveExpression(int id) {
		super(id);
	}

	public ASTAdditiveExpression(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
