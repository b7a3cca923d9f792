package com.obvivio.swift.as2.parser;

/**
 * Base of every parse tree node: its kind, parent and children, and the text the parser stores
 * for it in value (a name, a literal's value or an operator's text; null when the kind needs none).
 */
public class SimpleNode implements Node {

	protected Node parent;
	protected Node[] children;
	protected int id;
	protected String value;
	protected A2Parser parser;

	public SimpleNode(int i) {
		id = i;
	}

	public SimpleNode(A2Parser p, int i) {
		this(i);
		parser = p;
	}

	public void jjtOpen() {}

	public void jjtClose() {}

	public void jjtSetParent(Node n) {
		parent = n;
	}

	public Node jjtGetParent() {
		return parent;
	}

	/**
	 * Grows the array to exactly i + 1 slots, so a child added past the end leaves null slots
	 * below it until they are filled. jjtGetNumChildren counts slots, not children added.
	 */
	public void jjtAddChild(Node n, int i) {
		if (children == null) {
			children = new Node[i + 1];
		} else if (i >= children.length) {
			Node c[] = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	/**
	 * A node with no children has a null array, so any index throws here rather than returning
	 * null.
	 */
	public Node jjtGetChild(int i) {
		return children[i];
	}

	public int jjtGetNumChildren() {
		return (children == null) ? 0 : children.length;
	}

	public int getId() {
		return id;
	}

	/**
	 * The text the parser stored for this node, or null.
	 */
	public String getValue() {
		return value;
	}

	public Object jjtAccept(A2ParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	/**
	 * Visits each child in order with the same data and returns data.
	 */
	public Object childrenAccept(A2ParserVisitor visitor, Object data) {
		for (int i = 0; i < jjtGetNumChildren(); i++)
			children[i].jjtAccept(visitor, data);
		return data;
	}

	/**
	 * The node kind's name, as in A2ParserTreeConstants.jjtNodeName.
	 */
	public String toString() {
		// id must be a valid index into jjtNodeName.
		return A2ParserTreeConstants.jjtNodeName[id];
	}

}
