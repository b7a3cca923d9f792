package com.obvivio.swift.as2;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.as2.parser.*;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.RegisterParam;
import com.obvivio.swift.records.actions.*;
import com.obvivio.swift.records.actions.blocks.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the parse tree of A2Parser into action records. Every visit adds the code of its node to
 * the FlowActionBlock passed as data: an expression leaves its value on the stack, a statement
 * leaves the stack as it found it. Control flow is laid out by the blocks of
 * records/actions/blocks; break and continue are jumps whose offsets are set once the loop or
 * switch that they leave is laid out.
 */
public class A2ActionEmitter implements A2ParserVisitor, A2ParserTreeConstants, SwfConstants {

	/**
	 * The version compile(Node) uses: the first that knows every action emitted here.
	 */
	private static final int DEFAULT_VERSION = SWF_VERSION_7;

	/**
	 * A loop or switch that break (and, for a loop, continue) may leave. The jumps are placeholders
	 * until the statement is laid out.
	 */
	private static class Target {
		final Target outer;
		final boolean isLoop;
		// A for-in keeps the names still to enumerate on the stack; leaving it early must pop them.
		final boolean isForIn;
		final List<ActionJump> breaks = new ArrayList<ActionJump>();
		final List<ActionJump> continues = new ArrayList<ActionJump>();

		Target(Target outer, boolean isLoop, boolean isForIn) {
			this.outer = outer;
			this.isLoop = isLoop;
			this.isForIn = isForIn;
		}
	}

	/**
	 * The code of the main script or of one function: whether names declared with var are local,
	 * the registers it may use, and the innermost statement that break leaves.
	 */
	private static class Scope {
		final boolean isFunction;
		// Holds a value only from one action to a next one with no sub-expression between them.
		final int tempRegister;
		// Holds the switch value while the case values are tested.
		final int switchRegister;
		Target target;

		Scope(boolean isFunction, int tempRegister) {
			this.isFunction = isFunction;
			this.tempRegister = tempRegister;
			this.switchRegister = tempRegister + 1;
		}
	}

	private int version;

	private Scope scope;

	public List<ActionRecord> compile(Node node) {
		return compile(node, DEFAULT_VERSION);
	}

	/**
	 * The records of the whole tree, using only actions that a player of the given version knows
	 * where the language leaves a choice.
	 */
	public List<ActionRecord> compile(Node node, int version) {
		this.version = version;
		// Each call starts a fresh main-script scope with temp register 0. The state lives in
		// fields, so one instance compiles one tree at a time.
		this.scope = new Scope(false, 0);
		FlowActionBlock block = new FlowActionBlock(version);
		node.jjtAccept(this, block);
		return records(block);
	}

	// ------------------------------------------------------------------ helpers

	private static FlowActionBlock out(Object data) {
		return (FlowActionBlock) data;
	}

	private FlowActionBlock newBlock() {
		return new FlowActionBlock(version);
	}

	private static List<ActionRecord> records(ActionBlock block) {
		try {
			return block.getRecords();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private int size(ActionRecord record) {
		try {
			return record.getSize(version);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private int size(List<ActionRecord> records) {
		int size = 0;
		for (ActionRecord r : records) {
			size += size(r);
		}
		return size;
	}

	private static ActionPush push(String value) {
		try {
			return new ActionPush(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static ActionPush pushRegister(int register) {
		return new ActionPush(ACTION_PUSH_TYPE_REGISTER, register);
	}

	private static void add(FlowActionBlock to, List<ActionRecord> records) {
		for (ActionRecord r : records) {
			to.addAction(r);
		}
	}

	private static SimpleNode child(Node node, int i) {
		return (SimpleNode) node.jjtGetChild(i);
	}

	private static String value(Node node) {
		return ((SimpleNode) node).getValue();
	}

	private static int kind(Node node) {
		return ((SimpleNode) node).getId();
	}

	/**
	 * The code of one node, as an expression leaving its value or as a statement.
	 */
	private List<ActionRecord> code(Node node) {
		FlowActionBlock b = newBlock();
		node.jjtAccept(this, b);
		return records(b);
	}

	/**
	 * The code of the statements that are the children of node.
	 */
	private List<ActionRecord> statementsCode(Node node) {
		FlowActionBlock b = newBlock();
		statements(node, b);
		return records(b);
	}

	/**
	 * Adds the children of node as statements. Named function declarations come first, so a
	 * function can be called above the place where it is declared.
	 */
	private void statements(Node node, FlowActionBlock b) {
		// Example: f(); function f() {} emits the definition of f before the call.
		int n = node.jjtGetNumChildren();
		for (int i = 0; i < n; i++) {
			if (isFunctionStatement(child(node, i))) {
				statement(child(node, i), b);
			}
		}
		for (int i = 0; i < n; i++) {
			if (!isFunctionStatement(child(node, i))) {
				statement(child(node, i), b);
			}
		}
	}

	private static boolean isFunctionStatement(Node node) {
		return kind(node) == JJTFUNCTIONDECLARATOR && node.jjtGetNumChildren() > 0
				&& kind(node.jjtGetChild(0)) == JJTFUNCTIONNAME;
	}

	/**
	 * Adds one statement. An expression used as a statement leaves nothing on the stack:
	 * assignments, increments and trace calls push no value, anything else is popped.
	 */
	private void statement(Node node, FlowActionBlock b) {
		int k = kind(node);
		if (k == JJTASSIGNMENT) {
			assignment(node, false, b);
		} else if (k == JJTPREINCREMENTEXPRESSION || k == JJTPREDECREMENTEXPRESSION) {
			increment(child(node, 0), k == JJTPREINCREMENTEXPRESSION, false, false, b);
		} else if (k == JJTPOSTFIXEXPRESSION) {
			increment(child(node, 0), kind(node.jjtGetChild(1)) == JJTOP_POSTINCREMENT, true, false, b);
		} else if (k == JJTPRIMARYEXPRESSION && isTrace(node, node.jjtGetNumChildren())) {
			// trace as a statement pushes no value. As an expression, primary pushes undefined
			// after it.
			trace(node, b);
		} else if ((k >= JJTASSIGNMENT && k <= JJTPRIMARYEXPRESSION)
				|| (k == JJTFUNCTIONDECLARATOR && !isFunctionStatement(node))) {
			node.jjtAccept(this, b);
			b.addAction(new ActionPop());
		} else {
			node.jjtAccept(this, b);
		}
	}

	private static boolean isTrace(Node primary, int count) {
		return count == 2 && kind(primary.jjtGetChild(0)) == JJTNAME
				&& "trace".equals(value(primary.jjtGetChild(0)))
				&& kind(primary.jjtGetChild(1)) == JJTARGUMENTS;
	}

	private void trace(Node primary, FlowActionBlock b) {
		Node args = primary.jjtGetChild(1);
		if (args.jjtGetNumChildren() > 0) {
			args.jjtGetChild(0).jjtAccept(this, b);
		} else {
			// ActionTrace always takes one value, so trace() with no argument traces an empty
			// string.
			b.addAction(push(""));
		}
		b.addAction(new ActionTrace());
	}

	/**
	 * Sets the offsets of the break and continue jumps of target, now that its records are laid
	 * out: a break goes to the end, a continue to continueAt.
	 */
	private void patch(List<ActionRecord> records, Target target, ActionRecord continueAt) {
		// A record seen twice keeps its first position. Lookups are by identity, so every jump and
		// continueAt must be the very instance found in records, or get returns null.
		Map<ActionRecord, Integer> at = new IdentityHashMap<ActionRecord, Integer>();
		int pos = 0;
		for (ActionRecord r : records) {
			if (!at.containsKey(r)) {
				at.put(r, pos);
			}
			pos += size(r);
		}
		for (ActionJump j : target.breaks) {
			// An offset counts from the end of the jump. Example: a jump of size 5 that starts at
			// 10, in 40 bytes of records, gets 40 - 15 = 25.
			j.setOffset(pos - (at.get(j) + size(j)));
		}
		// A switch passes null for continueAt. Its continues list stays empty, since continue only
		// adds jumps to loop targets.
		for (ActionJump j : target.continues) {
			j.setOffset(at.get(continueAt) - (at.get(j) + size(j)));
		}
	}

	/**
	 * Pops the names a for-in left on the stack, down to and with the null under them.
	 */
	private void popEnumeration(FlowActionBlock b) {
		ActionIf back = new ActionIf(0);
		List<ActionRecord> loop = new ArrayList<ActionRecord>();
		// Each turn pops one value by comparing it with a pushed null. The If jumps back while
		// that value was not null, so the loop ends once it has removed the null itself.
		loop.add(new ActionPush());
		loop.add(version >= SWF_VERSION_5 ? new ActionEquals2() : new ActionEquals());
		loop.add(new ActionNot());
		loop.add(back);
		// The offset counts from the end of the If, so minus the size of the four records lands
		// back on the push.
		back.setOffset(-size(loop));
		add(b, loop);
	}

	private Target enter(boolean isLoop, boolean isForIn) {
		scope.target = new Target(scope.target, isLoop, isForIn);
		return scope.target;
	}

	private void leave(Target target) {
		scope.target = target.outer;
	}

	// ------------------------------------------------------------------ program and declarations

	public Object visit(SimpleNode node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTRoot node, Object data) {
		statements(node, out(data));
		return data;
	}

	/**
	 * var a = 1, b; inside a function declares locals, in the main script sets the variables.
	 */
	public Object visit(ASTLocalVariableDeclarator node, Object data) {
		for (int i = 0; i < node.jjtGetNumChildren(); i++) {
			child(node, i).jjtAccept(this, data);
		}
		return data;
	}

	public Object visit(ASTVariableInitializer node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTVariableDeclarator node, Object data) {
		FlowActionBlock b = out(data);
		Node last = node.jjtGetChild(node.jjtGetNumChildren() - 1);
		// var a; emits nothing in the main script. In a function it declares a local with no
		// value.
		boolean hasValue = kind(last) == JJTVARIABLEINITIALIZER;
		if (!hasValue && !scope.isFunction) {
			return data;
		}
		b.addAction(push(value(node.jjtGetChild(0))));
		if (hasValue) {
			last.jjtAccept(this, b);
			b.addAction(scope.isFunction ? new ActionDefineLocal() : new ActionSetVariable());
		} else {
			b.addAction(new ActionDefineLocal2());
		}
		return data;
	}

	public Object visit(ASTVariable node, Object data) {
		out(data).addAction(push(value(node)));
		return data;
	}

	/**
	 * A named function declared as a statement is defined by name; otherwise the function is left
	 * on the stack. Parameters are passed by name, and this, arguments and super are left to the
	 * player, so the body finds them all by name.
	 */
	public Object visit(ASTFunctionDeclarator node, Object data) {
		FlowActionBlock b = out(data);
		String name = "";
		List<String> params = new ArrayList<String>();
		Node body = null;
		for (int i = 0; i < node.jjtGetNumChildren(); i++) {
			Node c = node.jjtGetChild(i);
			// A name is kept only for a function statement. A named function used inside an
			// expression is defined without a name and stays on the stack.
			if (kind(c) == JJTFUNCTIONNAME && isFunctionStatement(node)
					&& kind(node.jjtGetParent()) != JJTPRIMARYEXPRESSION) {
				name = value(c);
			} else if (kind(c) == JJTFORMALPARAMETERS) {
				for (int j = 0; j < c.jjtGetNumChildren(); j++) {
					params.add(value(c.jjtGetChild(j)));
				}
			} else if (kind(c) == JJTFUNCTIONBODY) {
				body = c;
			}
		}
		Scope outer = scope;
		// Each function gets a fresh Scope, so var declares locals and a break in the body never
		// reaches a loop around the function. In version 7 the temp register is 1 and the switch
		// register 2; otherwise they are 0 and 1.
		scope = new Scope(true, version >= SWF_VERSION_7 ? 1 : 0);
		List<ActionRecord> code = statementsCode(body);
		scope = outer;
		// The size is taken after the body is compiled, because the define action must give the
		// length of the code that follows it.
		int codeSize = size(code);
		if (version >= SWF_VERSION_7) {
			RegisterParam[] regParams = new RegisterParam[params.size()];
			for (int i = 0; i < regParams.length; i++) {
				// Register 0 keeps the parameter a named variable of the call.
				regParams[i] = new RegisterParam(0, params.get(i));
			}
			b.addAction(new ActionDefineFunction2(name, regParams, codeSize, 3, false, false, false,
					false, false, false, false, false, false));
		} else {
			try {
				b.addAction(new ActionDefineFunction(name, params.toArray(new String[0]), codeSize));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		add(b, code);
		return data;
	}

	public Object visit(ASTFunctionBody node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTFunctionName node, Object data) {
		return data;
	}

	public Object visit(ASTFormalParameters node, Object data) {
		return data;
	}

	public Object visit(ASTFormalParameter node, Object data) {
		return data;
	}

	public Object visit(ASTType node, Object data) {
		return data;
	}

	/**
	 * A name's value: undefined is a value of its own, anything else a variable.
	 */
	public Object visit(ASTName node, Object data) {
		FlowActionBlock b = out(data);
		// undefined is pushed as a value and never looked up as a variable.
		if ("undefined".equals(node.getValue())) {
			b.addAction(ActionPush.undefined());
		} else {
			b.addAction(push(node.getValue()));
			b.addAction(new ActionGetVariable());
		}
		return data;
	}

	// ------------------------------------------------------------------ assignments

	public Object visit(ASTAssignment node, Object data) {
		assignment(node, true, out(data));
		return data;
	}

	public Object visit(ASTAssignmentOperator node, Object data) {
		return data;
	}

	/**
	 * The action that combines the old and the new value of a compound assignment, or null for
	 * a plain one.
	 */
	private ActionRecord compoundAction(String op) {
		switch (op) {
		case "+=":
			return version >= SWF_VERSION_5 ? new ActionAdd2() : new ActionAdd();
		case "-=":
			return new ActionSubtract();
		case "*=":
			return new ActionMultiply();
		case "/=":
			return new ActionDivide();
		case "%=":
			return new ActionModulo();
		case "<<=":
			return new ActionBitLShift();
		case ">>=":
			return new ActionBitRShift();
		case ">>>=":
			return new ActionBitURShift();
		case "&=":
			return new ActionBitAnd();
		case "^=":
			return new ActionBitXor();
		case "|=":
			return new ActionBitOr();
		default:
			return null;
		}
	}

	private void assignment(Node node, boolean needValue, FlowActionBlock b) {
		final Node valueNode = node.jjtGetChild(2);
		final ActionRecord op = compoundAction(value(node.jjtGetChild(1)));
		store(node.jjtGetChild(0), op != null, needValue, b, new Runnable() {
			public void run() {
				valueNode.jjtAccept(A2ActionEmitter.this, b);
				if (op != null) {
					b.addAction(op);
				}
			}
		});
	}

	/**
	 * Increments or decrements a name, member or index; the value left, when needed, is the new
	 * one for a prefix and the old one for a postfix operator.
	 */
	private void increment(Node target, boolean up, final boolean post, boolean needValue,
			final FlowActionBlock b) {
		final ActionRecord op = up ? new ActionIncrement() : new ActionDecrement();
		final boolean keepOld = post && needValue;
		// readOld is always true, so op works on the old value. For a postfix whose value is used,
		// store itself leaves nothing. The old value, saved in the temp register just before op,
		// is pushed afterwards. Example: with x = 5, x++ stores 6 and leaves 5.
		store(target, true, needValue && !post, b, new Runnable() {
			public void run() {
				if (keepOld) {
					b.addAction(new ActionStoreRegister(scope.tempRegister));
				}
				b.addAction(op);
			}
		});
		if (keepOld) {
			b.addAction(pushRegister(scope.tempRegister));
		}
	}

	/**
	 * Stores into target (a PrimaryExpression naming a variable, member or index) what value
	 * computes. With readOld, the old value is on the stack when value runs. With needValue, the
	 * stored value is left on the stack.
	 */
	private void store(Node target, boolean readOld, boolean needValue, FlowActionBlock b,
			Runnable value) {
		int n = target.jjtGetNumChildren();
		Node last = target.jjtGetChild(n - 1);
		int t = scope.tempRegister;
		if (n == 1 && kind(last) == JJTNAME) {
			// The name goes under the value for SetVariable. With readOld, a second copy of the
			// name is read to give the old value.
			b.addAction(push(value(last)));
			if (readOld) {
				b.addAction(push(value(last)));
				b.addAction(new ActionGetVariable());
			}
			value.run();
			// StoreRegister copies the new value and leaves it for the set action, which consumes
			// it. The copy is pushed back at the end.
			if (needValue) {
				b.addAction(new ActionStoreRegister(t));
			}
			b.addAction(new ActionSetVariable());
		} else if (n > 1 && kind(last) == JJTNAMESUFFIX) {
			primary(target, n - 1, b);
			if (readOld) {
				// object, object, name: get the old value, then bring the name back under it
				b.addAction(new ActionPushDuplicate());
				b.addAction(push(value(last)));
				b.addAction(new ActionGetMember());
			}
			// Without readOld the stack is obj, name. With it, the swap turns obj, old, name into
			// obj, name, old, so value finds the old value on top.
			b.addAction(push(value(last)));
			if (readOld) {
				b.addAction(new ActionStackSwap());
			}
			value.run();
			if (needValue) {
				b.addAction(new ActionStoreRegister(t));
			}
			b.addAction(new ActionSetMember());
		} else if (n > 1 && kind(last) == JJTARRAYSUFFIX) {
			primary(target, n - 1, b);
			last.jjtGetChild(0).jjtAccept(this, b);
			// Stack from obj, i: StoreRegister keeps i in the register and leaves it on the stack,
			// so the pop drops it. Then obj, obj, i becomes obj, old after GetMember, and obj, i,
			// old after the second push and the swap. That is the order SetMember needs once value
			// has replaced old.
			if (readOld) {
				// The index is kept in the register only up to its second push.
				b.addAction(new ActionStoreRegister(t));
				b.addAction(new ActionPop());
				b.addAction(new ActionPushDuplicate());
				b.addAction(pushRegister(t));
				b.addAction(new ActionGetMember());
				b.addAction(pushRegister(t));
				b.addAction(new ActionStackSwap());
			}
			value.run();
			if (needValue) {
				b.addAction(new ActionStoreRegister(t));
			}
			b.addAction(new ActionSetMember());
		} else {
			throw new IllegalArgumentException("Not a variable, member or index: "
					+ target.jjtGetChild(0));
		}
		if (needValue) {
			b.addAction(pushRegister(t));
		}
	}

	// ------------------------------------------------------------------ operators

	/**
	 * Operand, then (operator, operand) pairs from left to right; && and || skip their right
	 * operand when the left one decides, leaving the left one as the value.
	 */
	private Object binary(Node node, Object data) {
		FlowActionBlock b = out(data);
		node.jjtGetChild(0).jjtAccept(this, b);
		for (int i = 1; i + 1 < node.jjtGetNumChildren(); i += 2) {
			Node op = node.jjtGetChild(i);
			Node operand = node.jjtGetChild(i + 1);
			// The test consumes the duplicate. When the right operand is skipped, the left stays
			// as the value; when it runs, the pop drops the left first. For ||, Not makes only a
			// falsy left run the right operand.
			if (kind(op) == JJTOP_AND || kind(op) == JJTOP_OR) {
				IFActionBlock skip = new IFActionBlock(version);
				skip.addConditionAction(new ActionPushDuplicate());
				if (kind(op) == JJTOP_OR) {
					skip.addConditionAction(new ActionNot());
				}
				skip.addIFAction(new ActionPop());
				for (ActionRecord r : code(operand)) {
					skip.addIFAction(r);
				}
				add(b, records(skip));
			} else {
				operand.jjtAccept(this, b);
				op.jjtAccept(this, b);
			}
		}
		return data;
	}

	/**
	 * test ? a : b
	 */
	public Object visit(ASTConditionalExpression node, Object data) {
		IFElseActionBlock block = new IFElseActionBlock(version);
		for (ActionRecord r : code(node.jjtGetChild(0))) {
			block.addConditionAction(r);
		}
		for (ActionRecord r : code(node.jjtGetChild(1))) {
			block.addIFAction(r);
		}
		for (ActionRecord r : code(node.jjtGetChild(2))) {
			block.addElseAction(r);
		}
		add(out(data), records(block));
		return data;
	}

	public Object visit(ASTConditionalOrExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_OR node, Object data) {
		return data;
	}

	public Object visit(ASTConditionalAndExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_AND node, Object data) {
		return data;
	}

	public Object visit(ASTInclusiveOrExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_BITOR node, Object data) {
		out(data).addAction(new ActionBitOr());
		return data;
	}

	public Object visit(ASTExclusiveOrExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_BITXOR node, Object data) {
		out(data).addAction(new ActionBitXor());
		return data;
	}

	public Object visit(ASTAndExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_BITAND node, Object data) {
		out(data).addAction(new ActionBitAnd());
		return data;
	}

	public Object visit(ASTEqualityExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_EQUAL node, Object data) {
		out(data).addAction(version >= SWF_VERSION_5 ? new ActionEquals2() : new ActionEquals());
		return data;
	}

	public Object visit(ASTOP_NE node, Object data) {
		out(data).addAction(version >= SWF_VERSION_5 ? new ActionEquals2() : new ActionEquals());
		out(data).addAction(new ActionNot());
		return data;
	}

	public Object visit(ASTInstanceOfExpression node, Object data) {
		node.jjtGetChild(0).jjtAccept(this, data);
		node.jjtGetChild(1).jjtAccept(this, data);
		out(data).addAction(new ActionInstanceOf());
		return data;
	}

	public Object visit(ASTRelationalExpression node, Object data) {
		return binary(node, data);
	}

	private ActionRecord less() {
		return version >= SWF_VERSION_5 ? new ActionLess2() : new ActionLess();
	}

	/**
	 * a > b; before version 6 as b < a.
	 */
	private void greater(FlowActionBlock b) {
		if (version >= SWF_VERSION_6) {
			b.addAction(new ActionGreater());
		} else {
			// Stack a, b becomes b, a, so Less then gives b < a.
			b.addAction(new ActionStackSwap());
			b.addAction(less());
		}
	}

	public Object visit(ASTOP_LT node, Object data) {
		out(data).addAction(less());
		return data;
	}

	public Object visit(ASTOP_GT node, Object data) {
		greater(out(data));
		return data;
	}

	/**
	 * a <= b as not (a > b).
	 */
	public Object visit(ASTOP_LE node, Object data) {
		greater(out(data));
		out(data).addAction(new ActionNot());
		return data;
	}

	/**
	 * a >= b as not (a < b).
	 */
	public Object visit(ASTOP_GE node, Object data) {
		out(data).addAction(less());
		out(data).addAction(new ActionNot());
		return data;
	}

	public Object visit(ASTShiftExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_LSHIFT node, Object data) {
		out(data).addAction(new ActionBitLShift());
		return data;
	}

	public Object visit(ASTOP_RSHIFT node, Object data) {
		out(data).addAction(new ActionBitRShift());
		return data;
	}

	public Object visit(ASTOP_URSHIFT node, Object data) {
		out(data).addAction(new ActionBitURShift());
		return data;
	}

	public Object visit(ASTAdditiveExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_ADD node, Object data) {
		out(data).addAction(version >= SWF_VERSION_5 ? new ActionAdd2() : new ActionAdd());
		return data;
	}

	public Object visit(ASTOP_SUBTRACT node, Object data) {
		out(data).addAction(new ActionSubtract());
		return data;
	}

	public Object visit(ASTMultiplicativeExpression node, Object data) {
		return binary(node, data);
	}

	public Object visit(ASTOP_MULTIPLY node, Object data) {
		out(data).addAction(new ActionMultiply());
		return data;
	}

	public Object visit(ASTOP_DIVIDE node, Object data) {
		out(data).addAction(new ActionDivide());
		return data;
	}

	public Object visit(ASTOP_MODULO node, Object data) {
		out(data).addAction(new ActionModulo());
		return data;
	}

	/**
	 * Unary + and -: -x is 0 - x, +x is x as a number.
	 */
	public Object visit(ASTUnaryExpression node, Object data) {
		FlowActionBlock b = out(data);
		if (kind(node.jjtGetChild(0)) == JJTOP_NEGATIVE) {
			// 0 is pushed before x, so that Subtract computes 0 - x.
			b.addAction(new ActionPush(0L));
			node.jjtGetChild(1).jjtAccept(this, b);
			b.addAction(new ActionSubtract());
		} else {
			node.jjtGetChild(1).jjtAccept(this, b);
			b.addAction(new ActionToNumber());
		}
		return data;
	}

	public Object visit(ASTOP_POSITIVE node, Object data) {
		return data;
	}

	public Object visit(ASTOP_NEGATIVE node, Object data) {
		return data;
	}

	public Object visit(ASTPreIncrementExpression node, Object data) {
		increment(node.jjtGetChild(0), true, false, true, out(data));
		return data;
	}

	public Object visit(ASTPreDecrementExpression node, Object data) {
		increment(node.jjtGetChild(0), false, false, true, out(data));
		return data;
	}

	/**
	 * !x, and ~x as x ^ -1.
	 */
	public Object visit(ASTUnaryExpressionNotPlusMinus node, Object data) {
		FlowActionBlock b = out(data);
		node.jjtGetChild(0).jjtAccept(this, b);
		if ("~".equals(node.getValue())) {
			// -1 has all 32 bits set, so x ^ -1 flips every bit. Example: ~5 is -6.
			b.addAction(new ActionPush(-1L));
			b.addAction(new ActionBitXor());
		} else {
			b.addAction(new ActionNot());
		}
		return data;
	}

	public Object visit(ASTPostfixExpression node, Object data) {
		increment(node.jjtGetChild(0), kind(node.jjtGetChild(1)) == JJTOP_POSTINCREMENT, true, true,
				out(data));
		return data;
	}

	public Object visit(ASTOP_PostIncrement node, Object data) {
		return data;
	}

	public Object visit(ASTOP_PostDecrement node, Object data) {
		return data;
	}

	// ------------------------------------------------------------------ primaries and calls

	public Object visit(ASTPrimaryExpression node, Object data) {
		primary(node, node.jjtGetNumChildren(), out(data));
		return data;
	}

	/**
	 * The value of the prefix and the first count - 1 suffixes of a PrimaryExpression.
	 */
	private void primary(Node node, int count, FlowActionBlock b) {
		Node last = node.jjtGetChild(count - 1);
		if (count == 1) {
			last.jjtAccept(this, b);
		} else if (kind(last) == JJTNAMESUFFIX) {
			primary(node, count - 1, b);
			b.addAction(push(value(last)));
			b.addAction(new ActionGetMember());
		} else if (kind(last) == JJTARRAYSUFFIX) {
			primary(node, count - 1, b);
			last.jjtGetChild(0).jjtAccept(this, b);
			b.addAction(new ActionGetMember());
		} else if (isTrace(node, count)) {
			trace(node, b);
			b.addAction(ActionPush.undefined());
		} else {
			call(node, count, b);
		}
	}

	/**
	 * Arguments in reverse and their count, then what is called: a function by name, a method by
	 * object and name, or any other value as a function.
	 */
	private void call(Node node, int count, FlowActionBlock b) {
		Node args = node.jjtGetChild(count - 1);
		Node callee = node.jjtGetChild(count - 2);
		// typeof with exactly one argument is the operator. With any other count it is called as a
		// function named typeof.
		if (count == 2 && kind(callee) == JJTNAME && "typeof".equals(value(callee))
				&& args.jjtGetNumChildren() == 1) {
			args.jjtGetChild(0).jjtAccept(this, b);
			b.addAction(new ActionTypeOf());
			return;
		}
		// Example: f(a, b) pushes b, a, 2, then the name f. The first argument ends up just under
		// the count.
		arguments(args, b);
		if (count == 2 && kind(callee) == JJTNAME) {
			b.addAction(push(value(callee)));
			b.addAction(new ActionCallFunction());
		} else if (count > 2 && kind(callee) == JJTNAMESUFFIX) {
			primary(node, count - 2, b);
			b.addAction(push(value(callee)));
			b.addAction(new ActionCallMethod());
		} else if (count > 2 && kind(callee) == JJTARRAYSUFFIX) {
			primary(node, count - 2, b);
			callee.jjtGetChild(0).jjtAccept(this, b);
			b.addAction(new ActionCallMethod());
		} else {
			// Any other callee, as in f()(): the value itself is pushed, with undefined in place
			// of a method name.
			primary(node, count - 1, b);
			b.addAction(ActionPush.undefined());
			b.addAction(new ActionCallMethod());
		}
	}

	private void arguments(Node args, FlowActionBlock b) {
		int n = args.jjtGetNumChildren();
		for (int i = n - 1; i >= 0; i--) {
			args.jjtGetChild(i).jjtAccept(this, b);
		}
		b.addAction(new ActionPush((long) n));
	}

	public Object visit(ASTArraySuffix node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTNameSuffix node, Object data) {
		out(data).addAction(push(node.getValue()));
		return data;
	}

	/**
	 * Integers that fit 32 bits are pushed as integers, others as doubles.
	 */
	public Object visit(ASTInteger node, Object data) {
		long v = Long.parseLong(node.getValue());
		// Example: 2147483647 is pushed as an integer and 2147483648 as a double. Long.parseLong
		// throws NumberFormatException on a literal beyond the long range.
		if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
			out(data).addAction(new ActionPush(v));
		} else {
			out(data).addAction(new ActionPush((double) v));
		}
		return data;
	}

	public Object visit(ASTFloat node, Object data) {
		out(data).addAction(new ActionPush(Double.parseDouble(node.getValue())));
		return data;
	}

	public Object visit(ASTCharacter node, Object data) {
		out(data).addAction(push(node.getValue()));
		return data;
	}

	public Object visit(ASTString node, Object data) {
		out(data).addAction(push(node.getValue()));
		return data;
	}

	public Object visit(ASTBoolean node, Object data) {
		out(data).addAction(new ActionPush(node.booleanValue()));
		return data;
	}

	public Object visit(ASTNull node, Object data) {
		out(data).addAction(new ActionPush());
		return data;
	}

	public Object visit(ASTArguments node, Object data) {
		arguments(node, out(data));
		return data;
	}

	public Object visit(ASTArgument node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	/**
	 * new C(args) by name, new a.b.C(args) as a method of a.b.
	 */
	public Object visit(ASTAllocationExpression node, Object data) {
		FlowActionBlock b = out(data);
		int n = node.jjtGetNumChildren();
		Node last = node.jjtGetChild(n - 1);
		// new C with no argument list still needs a count, which is 0.
		if (kind(last) == JJTARGUMENTS) {
			arguments(last, b);
			n--;
		} else {
			b.addAction(new ActionPush(0L));
		}
		if (n == 1) {
			b.addAction(push(value(node.jjtGetChild(0))));
			b.addAction(new ActionNewObject());
		} else {
			node.jjtGetChild(0).jjtAccept(this, b);
			for (int i = 1; i < n - 1; i++) {
				b.addAction(push(value(node.jjtGetChild(i))));
				b.addAction(new ActionGetMember());
			}
			b.addAction(push(value(node.jjtGetChild(n - 1))));
			b.addAction(new ActionNewMethod());
		}
		return data;
	}

	// ------------------------------------------------------------------ switch

	/**
	 * Cases are tested in order with strict equality; a case ending in break leaves the switch,
	 * others fall through to the next case. Default runs when no case matches.
	 */
	public Object visit(ASTSwitchStatement node, Object data) {
		// The switch value gets its own register, one above the temp register, so temp use in case
		// values or bodies does not overwrite it.
		SwitchActionBlock block = new SwitchActionBlock(version, scope.switchRegister);
		for (ActionRecord r : code(node.jjtGetChild(0))) {
			block.addSwitchAction(r);
		}
		// enter comes after the switch value and before the case bodies, so only breaks in the
		// bodies leave this switch. It is not a loop, so a continue goes past it.
		Target target = enter(false, false);
		for (int i = 1; i < node.jjtGetNumChildren(); i++) {
			Node caseBody = node.jjtGetChild(i);
			Node stmts = caseBody.jjtGetChild(caseBody.jjtGetNumChildren() - 1);
			int n = stmts.jjtGetNumChildren();
			// Only a break that ends the case is dropped and handed to CaseActionBlock. A break
			// anywhere else in the case becomes a jump patched to the end of the switch.
			boolean isBreak = n > 0 && kind(stmts.jjtGetChild(n - 1)) == JJTBREAKSTATEMENT;
			FlowActionBlock body = newBlock();
			for (int j = 0; j < (isBreak ? n - 1 : n); j++) {
				statement(stmts.jjtGetChild(j), body);
			}
			if (kind(stmts) == JJTDEFAULTEXPRESSION) {
				for (ActionRecord r : records(body)) {
					block.addDefaultAction(r);
				}
			} else {
				CaseActionBlock caseBlock = new CaseActionBlock(version, isBreak);
				for (ActionRecord r : code(caseBody.jjtGetChild(0))) {
					caseBlock.addCaseAction(r);
				}
				for (ActionRecord r : records(body)) {
					caseBlock.addAction(r);
				}
				block.addCaseBlock(caseBlock);
			}
		}
		leave(target);
		List<ActionRecord> records = records(block);
		patch(records, target, null);
		add(out(data), records);
		return data;
	}

	public Object visit(ASTSwitchExpression node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTCaseBody node, Object data) {
		return data;
	}

	public Object visit(ASTCaseConditionExpression node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTCaseExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTDefaultExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	// ------------------------------------------------------------------ if and loops

	public Object visit(ASTIfStatement node, Object data) {
		IFActionBlock block;
		if (node.jjtGetNumChildren() > 2) {
			IFElseActionBlock ifElse = new IFElseActionBlock(version);
			for (ActionRecord r : statementsCode(node.jjtGetChild(2))) {
				ifElse.addElseAction(r);
			}
			block = ifElse;
		} else {
			block = new IFActionBlock(version);
		}
		for (ActionRecord r : code(node.jjtGetChild(0))) {
			block.addConditionAction(r);
		}
		for (ActionRecord r : statementsCode(node.jjtGetChild(1))) {
			block.addIFAction(r);
		}
		add(out(data), records(block));
		return data;
	}

	public Object visit(ASTConditionExpression node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTIfExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTElseExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	/**
	 * continue goes back to the test.
	 */
	public Object visit(ASTWhileStatement node, Object data) {
		WhileActionBlock block = new WhileActionBlock(version);
		for (ActionRecord r : code(node.jjtGetChild(0))) {
			block.addConditionAction(r);
		}
		Target target = enter(true, false);
		for (ActionRecord r : statementsCode(node.jjtGetChild(1))) {
			block.addAction(r);
		}
		leave(target);
		List<ActionRecord> records = records(block);
		// The first record is the start of the test, which is where continue goes back to.
		patch(records, target, records.get(0));
		add(out(data), records);
		return data;
	}

	public Object visit(ASTWhileExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	/**
	 * continue goes on to the test after the body.
	 */
	public Object visit(ASTDoStatement node, Object data) {
		DoWhileActionBlock block = new DoWhileActionBlock(version);
		Target target = enter(true, false);
		for (ActionRecord r : statementsCode(node.jjtGetChild(0))) {
			block.addAction(r);
		}
		leave(target);
		List<ActionRecord> test = code(node.jjtGetChild(1));
		for (ActionRecord r : test) {
			block.addConditionAction(r);
		}
		List<ActionRecord> records = records(block);
		// test is never empty, because every expression emits at least one record.
		patch(records, target, test.get(0));
		add(out(data), records);
		return data;
	}

	public Object visit(ASTDoExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	/**
	 * for (var k in o) and for (k in o), over the object that the source text of o names;
	 * continue goes on to the next name.
	 */
	public Object visit(ASTForInStatement node, Object data) {
		ForInActionBlock block = new ForInActionBlock(version, scope.tempRegister);
		Node iterator = node.jjtGetChild(0);
		block.setIteratorName(value(iterator),
				kind(iterator) == JJTFORINLOCALITERATOR && scope.isFunction);
		block.setObjectName(value(node.jjtGetChild(1)));
		// enter comes after the iterator and object are set, so only the body's break and continue
		// use this target.
		Target target = enter(true, true);
		for (ActionRecord r : statementsCode(node.jjtGetChild(2))) {
			block.addAction(r);
		}
		leave(target);
		List<ActionRecord> records = records(block);
		patch(records, target, records.get(records.size() - 1));
		add(out(data), records);
		return data;
	}

	public Object visit(ASTForInObject node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTForInExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTForInLocalIterator node, Object data) {
		return data;
	}

	public Object visit(ASTForInIterator node, Object data) {
		return data;
	}

	/**
	 * for (init; test; update): continue goes on to the update, or to the test when there is
	 * none.
	 */
	public Object visit(ASTForStatement node, Object data) {
		ForActionBlock block = new ForActionBlock(version);
		for (ActionRecord r : statementsCode(node.jjtGetChild(0))) {
			block.addInitAction(r);
		}
		Node test = node.jjtGetChild(1);
		if (test.jjtGetNumChildren() > 0) {
			for (ActionRecord r : code(test.jjtGetChild(0))) {
				block.addConditionAction(r);
			}
		} else {
			// With no test, true keeps the loop going until break, return or throw.
			block.addConditionAction(new ActionPush(true));
		}
		// The update is compiled before enter, so it is not part of this loop's target; only the
		// body is.
		List<ActionRecord> update = statementsCode(node.jjtGetChild(2));
		Target target = enter(true, false);
		for (ActionRecord r : statementsCode(node.jjtGetChild(3))) {
			block.addAction(r);
		}
		leave(target);
		for (ActionRecord r : update) {
			block.addNextAction(r);
		}
		List<ActionRecord> records = records(block);
		// continue lands on the first update record or, with no update, on the last record of the
		// block.
		patch(records, target, update.isEmpty() ? records.get(records.size() - 1) : update.get(0));
		add(out(data), records);
		return data;
	}

	public Object visit(ASTForConditionExpression node, Object data) {
		return node.jjtGetChild(0).jjtAccept(this, data);
	}

	public Object visit(ASTForBodyExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTForInitExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTForUpdateExpression node, Object data) {
		statements(node, out(data));
		return data;
	}

	// ------------------------------------------------------------------ jumps

	/**
	 * Leaves the innermost loop or switch, which must be in the same function and try block.
	 */
	public Object visit(ASTBreakStatement node, Object data) {
		Target target = scope.target;
		if (target == null) {
			throw new IllegalArgumentException(
					"break outside a loop or switch of its function or try block");
		}
		// The jump goes past the end of the for-in, so the names it keeps on the stack are popped
		// here first.
		if (target.isForIn) {
			popEnumeration(out(data));
		}
		ActionJump jump = new ActionJump(0);
		target.breaks.add(jump);
		out(data).addAction(jump);
		return data;
	}

	/**
	 * Goes on with the next turn of the innermost loop, which must be in the same function and try
	 * block.
	 */
	public Object visit(ASTContinueStatement node, Object data) {
		Target target = scope.target;
		// A switch in between is passed over: continue leaves it and starts the next turn of the
		// loop around it.
		while (target != null && !target.isLoop) {
			target = target.outer;
		}
		if (target == null) {
			throw new IllegalArgumentException("continue outside a loop of its function or try block");
		}
		ActionJump jump = new ActionJump(0);
		target.continues.add(jump);
		out(data).addAction(jump);
		return data;
	}

	/**
	 * Returns the value, or undefined, after popping what enclosing for-in loops keep on the
	 * stack.
	 */
	public Object visit(ASTReturnStatement node, Object data) {
		FlowActionBlock b = out(data);
		if (node.jjtGetNumChildren() > 0) {
			node.jjtGetChild(0).jjtAccept(this, b);
		} else {
			b.addAction(ActionPush.undefined());
		}
		// The return value sits above the names of enclosing for-in loops. It is saved in the temp
		// register once, popped, and pushed back after every such loop has been emptied.
		boolean stored = false;
		// Only targets of this function outside any try are walked, because a function body and a
		// try body both start with no target.
		for (Target t = scope.target; t != null; t = t.outer) {
			if (t.isForIn) {
				if (!stored) {
					b.addAction(new ActionStoreRegister(scope.tempRegister));
					b.addAction(new ActionPop());
					stored = true;
				}
				popEnumeration(b);
			}
		}
		if (stored) {
			b.addAction(pushRegister(scope.tempRegister));
		}
		b.addAction(new ActionReturn());
		return data;
	}

	/**
	 * delete o.x, delete o[i] and delete name.
	 */
	public Object visit(ASTDeleteStatement node, Object data) {
		FlowActionBlock b = out(data);
		Node target = node.jjtGetChild(0);
		int n = target.jjtGetNumChildren();
		Node last = target.jjtGetChild(n - 1);
		if (n > 1 && (kind(last) == JJTNAMESUFFIX || kind(last) == JJTARRAYSUFFIX)) {
			primary(target, n - 1, b);
			last.jjtAccept(this, b);
			b.addAction(new ActionDelete());
		} else if (n == 1 && kind(last) == JJTNAME) {
			b.addAction(push(value(last)));
			b.addAction(new ActionDelete2());
		} else {
			throw new IllegalArgumentException("Not a variable, member or index: " + last);
		}
		// Both delete actions leave a result, which a statement must drop.
		b.addAction(new ActionPop());
		return data;
	}

	public Object visit(ASTThrowStatement node, Object data) {
		node.jjtGetChild(0).jjtAccept(this, data);
		out(data).addAction(new ActionThrow());
		return data;
	}

	// ------------------------------------------------------------------ try

	private byte[] bytes(List<ActionRecord> records) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			SwfOutputStream os = new SwfOutputStream(version, bytes);
			for (ActionRecord r : records) {
				os.write(r);
			}
			os.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * try, the first catch (its variable named), and finally, in one ActionTry. The bodies are
	 * held as bytes, so break and continue inside them cannot reach a loop outside.
	 */
	public Object visit(ASTTryStatement node, Object data) {
		Target outer = scope.target;
		// The bodies are turned into bytes here, so they get no target. A break or continue in
		// them throws instead of jumping out. The outer target is restored afterwards.
		scope.target = null;
		byte[] tryCode = bytes(statementsCode(node.jjtGetChild(0)));
		String catchName = null;
		byte[] catchCode = null;
		byte[] finallyCode = null;
		for (int i = 1; i < node.jjtGetNumChildren(); i++) {
			Node c = node.jjtGetChild(i);
			// Only the first catch is used; any later one is skipped.
			if (kind(c) == JJTCATCHBODY && catchCode == null) {
				catchName = value(c.jjtGetChild(0));
				catchCode = bytes(statementsCode(c.jjtGetChild(1)));
			} else if (kind(c) == JJTFINALLYBODY) {
				finallyCode = bytes(statementsCode(c));
			}
		}
		scope.target = outer;
		try {
			out(data).addAction(new ActionTry(false, catchName, 0, tryCode, catchCode, finallyCode));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return data;
	}

	public Object visit(ASTTryBody node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTCatchBody node, Object data) {
		return data;
	}

	public Object visit(ASTCatchName node, Object data) {
		return data;
	}

	public Object visit(ASTCatchBlock node, Object data) {
		statements(node, out(data));
		return data;
	}

	public Object visit(ASTFinallyBody node, Object data) {
		statements(node, out(data));
		return data;
	}

}
