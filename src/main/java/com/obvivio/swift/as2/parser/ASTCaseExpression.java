/*
 * Case-expression node; jjtAccept invokes the visitor's ASTCaseExpression overload, passing data
 * along as is.
 */
package com.obvivio.swift.as2.parser;

public class ASTCaseExpression extends SimpleNode {

	public ASTCaseExpression(int id) {
		super(id);
	}

	public ASTCaseExpression(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
