/*
 * Case-body node; jjtAccept calls visit(ASTCaseBody, Object) on the visitor with data passed
 * through.
 */
package com.obvivio.swift.as2.parser;

public class ASTCaseBody extends SimpleNode {

	public ASTCaseBody(int id) {
		super(id);
	}

	public ASTCaseBody(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
