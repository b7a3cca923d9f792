/*
 * Node for the assignment operator, kept apart from ASTAssignment itself; jjtAccept calls the
 * visitor's ASTAssignmentOperator overload.
 */
package com.obvivio.swift.as2.parser;

public class ASTAssignmentOperator extends SimpleNode {

	public ASTAssignmentOperator(int id) {
		super(id);
	}

	public ASTAssignmentOperator(A2Parser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

}
