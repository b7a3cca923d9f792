/*
 * Catch-block node; jjtAccept sends the visitor to its ASTCatchBlock overload and returns that
 * result.
 */
package com.obvivio.swift.as2.parser;

public class ASTCatchBlock extends SimpleNode {

	public ASTCatchBlock(int id) {
		super(id);
	}

	public ASTCatchBlock(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
