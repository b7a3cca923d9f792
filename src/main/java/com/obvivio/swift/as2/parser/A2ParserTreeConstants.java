/*
 * Gives every parse-tree node kind an int id from 0 to 101 and a display name. Each id is the
 * index of its name in jjtNodeName, so jjtNodeName[JJTIFSTATEMENT] is jjtNodeName[73],
 * "IfStatement".
 */
package com.obvivio.swift.as2.parser;

/**
 * Fields in an interface are implicitly public, static and final, so a class can implement this
 * interface to use the ids unqualified.
 */
public interface A2ParserTreeConstants {

	/**
	 * Id 0 is the Root kind, the first entry in jjtNodeName.
	 */
	int JJTROOT = 0;
	/**
	 * Id 1 is named "void" in jjtNodeName, and A2ParserVisitor has no overload for it.
	 */
	int JJTVOID = 1;
	/**
	 * These constant names follow the AST class names as they stand, such as
	 * ASTLocalVariableDeclarator and ASTForInObject. Renaming one side means renaming the other,
	 * plus the visitor overload.
	 */
	int JJTLOCALVARIABLEDECLARATOR = 2;
	int JJTVARIABLEINITIALIZER = 3;
	int JJTVARIABLEDECLARATOR = 4;
	int JJTVARIABLE = 5;
	int JJTFUNCTIONDECLARATOR = 6;
	int JJTFUNCTIONBODY = 7;
	int JJTFUNCTIONNAME = 8;
	int JJTFORMALPARAMETERS = 9;
	int JJTFORMALPARAMETER = 10;
	int JJTTYPE = 11;
	int JJTNAME = 12;
	int JJTASSIGNMENT = 13;
	int JJTASSIGNMENTOPERATOR = 14;
	int JJTCONDITIONALEXPRESSION = 15;
	int JJTCONDITIONALOREXPRESSION = 16;
	/**
	 * Each OP_ constant comes right after the expression kind it belongs to, so 17 (OP_OR) follows
	 * 16 (ConditionalOrExpression), and 40 and 41 (OP_ADD, OP_SUBTRACT) follow 39
	 * (AdditiveExpression).
	 */
	int JJTOP_OR = 17;
	int JJTCONDITIONALANDEXPRESSION = 18;
	int JJTOP_AND = 19;
	int JJTINCLUSIVEOREXPRESSION = 20;
	int JJTOP_BITOR = 21;
	int JJTEXCLUSIVEOREXPRESSION = 22;
	int JJTOP_BITXOR = 23;
	int JJTANDEXPRESSION = 24;
	int JJTOP_BITAND = 25;
	int JJTEQUALITYEXPRESSION = 26;
	int JJTOP_EQUAL = 27;
	int JJTOP_NE = 28;
	int JJTINSTANCEOFEXPRESSION = 29;
	int JJTRELATIONALEXPRESSION = 30;
	int JJTOP_LT = 31;
	int JJTOP_GT = 32;
	int JJTOP_LE = 33;
	int JJTOP_GE = 34;
	int JJTSHIFTEXPRESSION = 35;
	int JJTOP_LSHIFT = 36;
	int JJTOP_RSHIFT = 37;
	int JJTOP_URSHIFT = 38;
	int JJTADDITIVEEXPRESSION = 39;
	int JJTOP_ADD = 40;
	int JJTOP_SUBTRACT = 41;
	int JJTMULTIPLICATIVEEXPRESSION = 42;
	int JJTOP_MULTIPLY = 43;
	int JJTOP_DIVIDE = 44;
	int JJTOP_MODULO = 45;
	int JJTUNARYEXPRESSION = 46;
	int JJTOP_POSITIVE = 47;
	int JJTOP_NEGATIVE = 48;
	int JJTPREINCREMENTEXPRESSION = 49;
	int JJTPREDECREMENTEXPRESSION = 50;
	int JJTUNARYEXPRESSIONNOTPLUSMINUS = 51;
	int JJTPOSTFIXEXPRESSION = 52;
	/**
	 * The stored name is "OP_PostIncrement" in mixed case while the constant is all capitals, so
	 * the name comes only from the array and not from the constant's spelling.
	 */
	int JJTOP_POSTINCREMENT = 53;
	int JJTOP_POSTDECREMENT = 54;
	int JJTPRIMARYEXPRESSION = 55;
	int JJTARRAYSUFFIX = 56;
	int JJTNAMESUFFIX = 57;
	/**
	 * Ids 58 to 63 are the literal kinds: Integer, Float, Character, String, Boolean and Null.
	 */
	int JJTINTEGER = 58;
	int JJTFLOAT = 59;
	int JJTCHARACTER = 60;
	int JJTSTRING = 61;
	int JJTBOOLEAN = 62;
	int JJTNULL = 63;
	int JJTARGUMENTS = 64;
	int JJTARGUMENT = 65;
	int JJTALLOCATIONEXPRESSION = 66;
	int JJTSWITCHSTATEMENT = 67;
	int JJTSWITCHEXPRESSION = 68;
	int JJTCASEBODY = 69;
	int JJTCASECONDITIONEXPRESSION = 70;
	int JJTCASEEXPRESSION = 71;
	int JJTDEFAULTEXPRESSION = 72;
	int JJTIFSTATEMENT = 73;
	int JJTCONDITIONEXPRESSION = 74;
	int JJTIFEXPRESSION = 75;
	int JJTELSEEXPRESSION = 76;
	int JJTWHILESTATEMENT = 77;
	int JJTWHILEEXPRESSION = 78;
	int JJTDOSTATEMENT = 79;
	int JJTDOEXPRESSION = 80;
	int JJTFORINSTATEMENT = 81;
	int JJTFORINOBJECT = 82;
	int JJTFORINEXPRESSION = 83;
	int JJTFORINLOCALITERATOR = 84;
	int JJTFORINITERATOR = 85;
	int JJTFORSTATEMENT = 86;
	int JJTFORCONDITIONEXPRESSION = 87;
	int JJTFORBODYEXPRESSION = 88;
	int JJTFORINITEXPRESSION = 89;
	int JJTFORUPDATEEXPRESSION = 90;
	int JJTBREAKSTATEMENT = 91;
	int JJTCONTINUESTATEMENT = 92;
	int JJTRETURNSTATEMENT = 93;
	int JJTDELETESTATEMENT = 94;
	int JJTTHROWSTATEMENT = 95;
	int JJTTRYSTATEMENT = 96;
	int JJTTRYBODY = 97;
	int JJTCATCHBODY = 98;
	int JJTCATCHNAME = 99;
	int JJTCATCHBLOCK = 100;
	/**
	 * FinallyBody has the highest id, 101, so jjtNodeName must hold exactly 102 names for every id
	 * to index inside it.
	 */
	int JJTFINALLYBODY = 101;

	/**
	 * Order is the contract here. Inserting an id without inserting its name at the same position
	 * shifts every later name by one, so jjtNodeName[40], "OP_ADD" today, would return the wrong
	 * text.
	 */
	String[] jjtNodeName = { "Root", "void", "LocalVariableDeclarator",
			"VariableInitializer", "VariableDeclarator", "Variable",
			"FunctionDeclarator", "FunctionBody", "FunctionName",
			"FormalParameters", "FormalParameter", "Type", "Name",
			"Assignment", "AssignmentOperator", "ConditionalExpression",
			"ConditionalOrExpression", "OP_OR", "ConditionalAndExpression",
			"OP_AND", "InclusiveOrExpression", "OP_BITOR",
			"ExclusiveOrExpression", "OP_BITXOR", "AndExpression", "OP_BITAND",
			"EqualityExpression", "OP_EQUAL", "OP_NE", "InstanceOfExpression",
			"RelationalExpression", "OP_LT", "OP_GT", "OP_LE", "OP_GE",
			"ShiftExpression", "OP_LSHIFT", "OP_RSHIFT", "OP_URSHIFT",
			"AdditiveExpression", "OP_ADD", "OP_SUBTRACT",
			"MultiplicativeExpression", "OP_MULTIPLY", "OP_DIVIDE",
			"OP_MODULO", "UnaryExpression", "OP_POSITIVE", "OP_NEGATIVE",
			"PreIncrementExpression", "PreDecrementExpression",
			"UnaryExpressionNotPlusMinus", "PostfixExpression",
			"OP_PostIncrement", "OP_PostDecrement", "PrimaryExpression",
			"ArraySuffix", "NameSuffix", "Integer", "Float", "Character",
			"String", "Boolean", "Null", "Arguments", "Argument",
			"AllocationExpression", "SwitchStatement", "SwitchExpression",
			"CaseBody", "CaseConditionExpression", "CaseExpression",
			"DefaultExpression", "IfStatement", "ConditionExpression",
			"IfExpression", "ElseExpression", "WhileStatement",
			"WhileExpression", "DoStatement", "DoExpression", "ForInStatement",
			"ForInObject", "ForInExpression", "ForInLocalIterator",
			"ForInIterator", "ForStatement", "ForConditionExpression",
			"ForBodyExpression", "ForInitExpression", "ForUpdateExpression",
			"BreakStatement", "ContinueStatement", "ReturnStatement",
			"DeleteStatement", "ThrowStatement", "TryStatement", "TryBody",
			"CatchBody", "CatchName", "CatchBlock", "FinallyBody" };

}
