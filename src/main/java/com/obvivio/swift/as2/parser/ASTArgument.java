/*
 * Single argument node; jjtAccept dispatches to visit(ASTArgument, Object) and hands back that
 * method's result.
 */
package com.obvivio.swift.as2.parser;

public class ASTArgument extends SimpleNode {

	public ASTArgument(int id) {
		super(id);
	}

	public ASTArgument(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
