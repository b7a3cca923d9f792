package com.obvivio.swift.util;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.elements.Text;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.actions.ActionGetVariable;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionPushDuplicate;
import com.obvivio.swift.records.actions.ActionSetVariable;
import com.obvivio.swift.records.actions.ActionTrace;
import com.obvivio.swift.records.actions.blocks.FlowActionBlock;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.EnableDebugger2;

import java.io.IOException;

/**
 * DebugUtil standard Printing Debug Utilities
 */
public class DebugUtil implements SwfConstants {

	/**
	 * Selects which action sequence createDebugAction builds.
	 */
	private static final int TYPE_STRING = 0;
	private static final int TYPE_VARIABLE = 1;
	
	private static final String DEBUG_VAR = "_debug_flag";
	
	private DebugUtil() {
	}

	/******************************************************************************************
	 * System Debugger routines
	 ******************************************************************************************/
	
	/**
	 * Adds EnableDebugger2 tag to the document to enable remote debugging
	 * using Macromedia Debugger
	 * @param doc
	 * @param password
	 * @throws IOException
	 */
	public static void enableSystemDebugger(SwfDocument doc, String password) throws IOException {
		doc.add(new EnableDebugger2(password));
	}
	
	/**
	 * Traces the message in Macromedia external debugger
	 * @param version
	 * @param msg
	 * @throws IOException
	 */
	public static ActionBlock traceMessage(int version, String msg) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		block.addAction(new ActionPush(msg)); // traced message
		block.addAction(new ActionTrace());
		return block;
	}
	
	/**
	 * Traces the content of the variable using @trace command in
	 * 	external console (vide Macromedia Debugger Views)
	 * @param version
	 * @param variable
	 * @return returns an ActionBlock for further processing
	 * @throws IOException
	 */
	public static ActionBlock traceVariable(int version, String variable) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		block.addAction(new ActionPush(variable)); // traced variable
		block.addAction(new ActionGetVariable());
		block.addAction(new ActionTrace());
		return block;
	}
	
	/**
	 * Traces the content of the Global Register using @trace command in
	 * 	external console (vide Macromedia Debugger Views)
	 * @param version
	 * @param register
	 * @return returns an ActionBlock for further processing
	 * @throws IOException
	 */
	public static ActionBlock traceRegister(int version, int register) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		// Push type 4 pushes a register's contents rather than a literal.
		block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, register)); // traced register (push type 4 = register)
		block.addAction(new ActionTrace());
		return block;
	}
	
	/**
	 * Traces the current Stack Top content using @trace command in
	 * 	external console (vide Macromedia Debugger Views)
	 * @param version
	 * @throws IOException
	 */
	public static ActionBlock traceCurrentStack(int version) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		// Duplicates the top value so tracing it leaves the stack as it was.
		block.addAction(new ActionPushDuplicate());
		block.addAction(new ActionTrace());
		return block;
	}
	
	
	/******************************************************************************************
	 * Embedded Debugger routines
	 * 
	 *  Embedded Debugger uses a text field named "debugger" bound to
	 *  the variable _debug_flag
	 *  
	 *  Write routines set the _debug_flag variable using the /: path
	 *  
	 ******************************************************************************************/
	
	/**
	 *	Adds a text field object on stage that will be denoted as the debugger listing
	 *  Adds a small DoAction block that sets the output debugger text field object
	 *  
	 * @param doc
	 * @throws IOException
	 */
	public static void enableEmbeddedDebugger(SwfDocument doc, int x, int y) throws IOException {
		// Initial assignment shows "debugging..." in the text field bound to the flag variable.
		DoAction da = new DoAction();
		da.addAction(new ActionPush(DEBUG_VAR));
		da.addAction(new ActionPush("debugging..."));
		da.addAction(new ActionSetVariable());
		
		// The same value is passed for both x and both y arguments.
		Text debugger = new Text("debugger", x, x, y, y);
		// Binding the field to the variable makes every later write to it appear on screen.
		debugger.setVariableName(DEBUG_VAR);
		debugger.setAutoSize(true);
		debugger.setUseInternalBorder(true);
		// The action is added before the field that displays the variable.
		doc.add(da);
		doc.add(debugger);
	}

	public static ActionBlock debugMessage(int version, String message) throws IOException {
		return createDebugAction(version, TYPE_STRING, message);
	}
	
	public static ActionBlock debugVariable(int version, String variable) throws IOException {
		return createDebugAction(version, TYPE_VARIABLE, variable);
	}
	
	public static ActionBlock debugRegister(int version, int register) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		// The "/:" path writes the root timeline variable, so the field updates from any timeline.
		block.addAction(new ActionPush("/:" + DEBUG_VAR));
		block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, register));
		// Stack order before SetVariable is name, then value.
		block.addAction(new ActionSetVariable());
		return block;
	}

	private static ActionBlock createDebugAction(int version, int type, String input) throws IOException {
		FlowActionBlock block = new FlowActionBlock(version);
		switch (type) {
		case TYPE_STRING:
			block.addAction(new ActionPush("/:" + DEBUG_VAR));
			block.addAction(new ActionPush(input));
			block.addAction(new ActionSetVariable());
			break;
		case TYPE_VARIABLE:
			block.addAction(new ActionPush("/:" + DEBUG_VAR));
			block.addAction(new ActionPush(input));
			// Replaces the pushed name with that variable's value before storing it into the debug
			// variable.
			block.addAction(new ActionGetVariable());
			block.addAction(new ActionSetVariable());
			break;
		default:
			// Unknown types return an empty block.
			break;
		}
				
		return block;
	}
	
}
