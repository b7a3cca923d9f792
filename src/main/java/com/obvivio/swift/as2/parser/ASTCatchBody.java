/*
 * Catch-body node; jjtAccept dispatches to visit(ASTCatchBody, Object), forwarding data unchanged
 * and returning its result.
 */
package com.obvivio.swift.as2.parser;

public class ASTCatchBody extends SimpleNode {

	public ASTCatchBody(int id) {
		super(id);
	}

	public ASTCatchBody(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
