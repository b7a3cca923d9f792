/*
 * Argument-list node; jjtAccept sends the visitor to its ASTArguments overload, which is distinct
 * from the ASTArgument one.
 */
package com.obvivio.swift.as2.parser;

public class ASTArguments extends SimpleNode {

	public ASTArguments(int id) {
		super(id);
	}

	public ASTArguments(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
