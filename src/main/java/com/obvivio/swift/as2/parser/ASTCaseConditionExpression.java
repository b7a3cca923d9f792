/*
 * Case-condition node, separate from ASTCaseExpression; jjtAccept routes to the visitor's
 * ASTCaseConditionExpression overload and returns its result.
 */
package com.obvivio.swift.as2.parser;

public class ASTCaseConditionExpression extends SimpleNode {

	public ASTCaseConditionExpression(int id) {
		super(id);
	}

	public ASTCaseConditionExpression(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
