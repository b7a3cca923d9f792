/*
 * Shrinks an action list by folding each run of adjacent ActionPush records into one push, keeping
 * every other record in its place. optimize feeds the records one by one to checkOptimizedPush,
 * which holds pushes in the temp list. It writes them out, combined by mergePush, just before the
 * next non-push record. A final call with null flushes a run left at the end. Example: push A,
 * push B, X, push C becomes merged(A,B), X, C.
 */
package com.obvivio.swift.as2;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionPush;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Optimizer implements SwfConstants {

	private Optimizer() {}

	public static List<ActionRecord> optimize(List<ActionRecord> actions)
			throws IOException {
		// A null or empty input gives back an immutable empty list rather than a new ArrayList.
		if (actions == null || actions.size() == 0)
			return Collections.emptyList();
		List<ActionRecord> optimized = new ArrayList<ActionRecord>();
		List<ActionRecord> tempStack = new ArrayList<ActionRecord>();
		ActionRecord rec;
		for (int i = 0; i < actions.size(); i++) {
			rec = actions.get(i);
			if (!checkOptimizedPush(rec, optimized, tempStack))
				optimized.add(rec);
		}
		checkOptimizedPush(null, optimized, tempStack);
		return optimized;
	}

	/**
	 * Returns true when it kept current in temp, telling the caller not to add it itself.
	 */
	static boolean checkOptimizedPush(ActionRecord current,
			List<ActionRecord> stack, List<ActionRecord> temp)
			throws IOException {
		if (current instanceof ActionPush) {
			temp.add(current);
			return true;
		}
		if (!temp.isEmpty()) {
			stack.add(mergePush(temp));
			temp.clear();
		}
		return false;
	}

	private static ActionPush mergePush(List<ActionRecord> temp)
			throws IOException {
		// A lone push is passed through as is, with no call to ActionPush.merge.
		if (temp.size() == 1)
			return (ActionPush) temp.get(0);
		return ActionPush.merge(temp.toArray(new ActionPush[temp
				.size()]));
	}

}
