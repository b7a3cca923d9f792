/*
 * Declares one visit method per parse-tree node class plus a SimpleNode fallback, for double
 * dispatch. Each node's jjtAccept calls visitor.visit(this, data), and because this has the node's
 * own class there, Java binds the call to that class's overload at compile time. The node hands
 * data on as is, and the visit result goes back to whoever called jjtAccept. An implementation can
 * thus pass context down the tree and build a value up. An implementing class must define every
 * overload.
 */
package com.obvivio.swift.as2.parser;

public interface A2ParserVisitor {
	/**
	 * Taken when the static type at the call is SimpleNode; each AST class shown here overrides
	 * jjtAccept, so it reaches its own overload instead.
	 */
	public Object visit(SimpleNode node, Object data);

	/**
	 * From here the overloads follow the id order of A2ParserTreeConstants, skipping id 1, "void",
	 * which has no overload.
	 */
	public Object visit(ASTRoot node, Object data);

	/**
	 * Adding a node kind takes an id, a name, a node class whose jjtAccept calls visit(this,
	 * data), and a new overload here. Every implementation then fails to compile until it adds the
	 * method.
	 */
	public Object visit(ASTLocalVariableDeclarator node, Object data);

	public Object visit(ASTVariableInitializer node, Object data);

	public Object visit(ASTVariableDeclarator node, Object data);

	public Object visit(ASTVariable node, Object data);

	public Object visit(ASTFunctionDeclarator node, Object data);

	public Object visit(ASTFunctionBody node, Object data);

	public Object visit(ASTFunctionName node, Object data);

	public Object visit(ASTFormalParameters node, Object data);

	public Object visit(ASTFormalParameter node, Object data);

	public Object visit(ASTType node, Object data);

	public Object visit(ASTName node, Object data);

	public Object visit(ASTAssignment node, Object data);

	public Object visit(ASTAssignmentOperator node, Object data);

	public Object visit(ASTConditionalExpression node, Object data);

	public Object visit(ASTConditionalOrExpression node, Object data);

	/**
	 * Operators are node classes of their own, such as ASTOP_OR, so an implementation learns which
	 * operator it is handling from the overload that runs.
	 */
	public Object visit(ASTOP_OR node, Object data);

	public Object visit(ASTConditionalAndExpression node, Object data);

	public Object visit(ASTOP_AND node, Object data);

	public Object visit(ASTInclusiveOrExpression node, Object data);

	public Object visit(ASTOP_BITOR node, Object data);

	public Object visit(ASTExclusiveOrExpression node, Object data);

	public Object visit(ASTOP_BITXOR node, Object data);

	public Object visit(ASTAndExpression node, Object data);

	public Object visit(ASTOP_BITAND node, Object data);

	public Object visit(ASTEqualityExpression node, Object data);

	public Object visit(ASTOP_EQUAL node, Object data);

	public Object visit(ASTOP_NE node, Object data);

	public Object visit(ASTInstanceOfExpression node, Object data);

	public Object visit(ASTRelationalExpression node, Object data);

	public Object visit(ASTOP_LT node, Object data);

	public Object visit(ASTOP_GT node, Object data);

	public Object visit(ASTOP_LE node, Object data);

	public Object visit(ASTOP_GE node, Object data);

	public Object visit(ASTShiftExpression node, Object data);

	public Object visit(ASTOP_LSHIFT node, Object data);

	public Object visit(ASTOP_RSHIFT node, Object data);

	public Object visit(ASTOP_URSHIFT node, Object data);

	public Object visit(ASTAdditiveExpression node, Object data);

	public Object visit(ASTOP_ADD node, Object data);

	public Object visit(ASTOP_SUBTRACT node, Object data);

	public Object visit(ASTMultiplicativeExpression node, Object data);

	public Object visit(ASTOP_MULTIPLY node, Object data);

	public Object visit(ASTOP_DIVIDE node, Object data);

	public Object visit(ASTOP_MODULO node, Object data);

	public Object visit(ASTUnaryExpression node, Object data);

	public Object visit(ASTOP_POSITIVE node, Object data);

	public Object visit(ASTOP_NEGATIVE node, Object data);

	public Object visit(ASTPreIncrementExpression node, Object data);

	public Object visit(ASTPreDecrementExpression node, Object data);

	public Object visit(ASTUnaryExpressionNotPlusMinus node, Object data);

	public Object visit(ASTPostfixExpression node, Object data);

	public Object visit(ASTOP_PostIncrement node, Object data);

	public Object visit(ASTOP_PostDecrement node, Object data);

	public Object visit(ASTPrimaryExpression node, Object data);

	public Object visit(ASTArraySuffix node, Object data);

	public Object visit(ASTNameSuffix node, Object data);

	public Object visit(ASTInteger node, Object data);

	public Object visit(ASTFloat node, Object data);

	public Object visit(ASTCharacter node, Object data);

	public Object visit(ASTString node, Object data);

	/**
	 * ASTBoolean carries booleanValue(), so this overload can read the literal straight from the
	 * node.
	 */
	public Object visit(ASTBoolean node, Object data);

	public Object visit(ASTNull node, Object data);

	public Object visit(ASTArguments node, Object data);

	public Object visit(ASTArgument node, Object data);

	public Object visit(ASTAllocationExpression node, Object data);

	public Object visit(ASTSwitchStatement node, Object data);

	public Object visit(ASTSwitchExpression node, Object data);

	public Object visit(ASTCaseBody node, Object data);

	public Object visit(ASTCaseConditionExpression node, Object data);

	public Object visit(ASTCaseExpression node, Object data);

	public Object visit(ASTDefaultExpression node, Object data);

	public Object visit(ASTIfStatement node, Object data);

	public Object visit(ASTConditionExpression node, Object data);

	public Object visit(ASTIfExpression node, Object data);

	public Object visit(ASTElseExpression node, Object data);

	public Object visit(ASTWhileStatement node, Object data);

	public Object visit(ASTWhileExpression node, Object data);

	public Object visit(ASTDoStatement node, Object data);

	public Object visit(ASTDoExpression node, Object data);

	public Object visit(ASTForInStatement node, Object data);

	public Object visit(ASTForInObject node, Object data);

	public Object visit(ASTForInExpression node, Object data);

	public Object visit(ASTForInLocalIterator node, Object data);

	public Object visit(ASTForInIterator node, Object data);

	public Object visit(ASTForStatement node, Object data);

	public Object visit(ASTForConditionExpression node, Object data);

	public Object visit(ASTForBodyExpression node, Object data);

	public Object visit(ASTForInitExpression node, Object data);

	public Object visit(ASTForUpdateExpression node, Object data);

	public Object visit(ASTBreakStatement node, Object data);

	public Object visit(ASTContinueStatement node, Object data);

	public Object visit(ASTReturnStatement node, Object data);

	public Object visit(ASTDeleteStatement node, Object data);

	public Object visit(ASTThrowStatement node, Object data);

	/**
	 * The try family, ASTTryStatement through ASTFinallyBody, spans ids 96 to 101.
	 */
	public Object visit(ASTTryStatement node, Object data);

	public Object visit(ASTTryBody node, Object data);

	public Object visit(ASTCatchBody node, Object data);

	public Object visit(ASTCatchName node, Object data);

	public Object visit(ASTCatchBlock node, Object data);

	/**
	 * ASTFinallyBody, id 101, is the last overload, matching the last entry of jjtNodeName.
	 */
	public Object visit(ASTFinallyBody node, Object data);

}
