/*
 * Turns source code into a list of ActionRecord objects in two steps. An A2Parser built over the
 * input returns a parse tree from Compile(), and a new A2ActionEmitter walks that tree into
 * records. Every input overload ends in one of the two Node overloads, passing the version on when
 * one is given. A String is wrapped in a StringReader and takes the Reader path. ParseException
 * comes only from parsing, so the Node overloads do not declare it.
 */
package com.obvivio.swift.as2;

import com.obvivio.swift.as2.parser.A2Parser;
import com.obvivio.swift.as2.parser.Node;
import com.obvivio.swift.as2.parser.ParseException;
import com.obvivio.swift.records.ActionRecord;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public class A2Compiler {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private A2Compiler() {}

	public static List<ActionRecord> compile(InputStream is, String encoding)
			throws ParseException {
		return compile(new A2Parser(is, encoding).Compile());
	}
	
	public static List<ActionRecord> compile(InputStream is, String encoding,
			int version) throws ParseException {
		return compile(new A2Parser(is, encoding).Compile(), version);
	}
	
	public static List<ActionRecord> compile(InputStream is)
			throws ParseException {
		return compile(new A2Parser(is).Compile());
	}

	public static List<ActionRecord> compile(InputStream is, int version)
			throws ParseException {
		return compile(new A2Parser(is).Compile(), version);
	}
	
	public static List<ActionRecord> compile(Reader rd) throws ParseException {
		return compile(new A2Parser(rd).Compile());
	}

	public static List<ActionRecord> compile(Reader rd, int version)
			throws ParseException {
		return compile(new A2Parser(rd).Compile(), version);
	}

	public static List<ActionRecord> compile(String source)
			throws ParseException {
		return compile(new StringReader(source));
	}

	public static List<ActionRecord> compile(String source, int version)
			throws ParseException {
		return compile(new StringReader(source), version);
	}

	/**
	 * A fresh emitter per call means no state carries over from one compile to the next.
	 */
	public static List<ActionRecord> compile(Node node) {
		return new A2ActionEmitter().compile(node);
	}

	public static List<ActionRecord> compile(Node node, int version) {
		return new A2ActionEmitter().compile(node, version);
	}

}
