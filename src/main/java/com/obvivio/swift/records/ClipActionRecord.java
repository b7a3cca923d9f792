/*
 * Pairs a set of clip event flags with the action records to run on them, plus a key code used
 * when the key-press event is flagged. write emits the flags, a 32-bit byte count, the optional
 * key code byte and then the actions. read uses that count to decide how many actions to parse.
 * getSize and write must agree on what the count covers.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.records.actions.ActionRecordFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clip action record
 */
public class ClipActionRecord implements SwfWritable, SwfConstants {
	private ClipEventFlags flags = new ClipEventFlags();
	private List<ActionRecord> actionRecords = new ArrayList<ActionRecord>();
	/**
	 * This is written and read only when EVENT_KEY_PRESS is set in the flags. Otherwise it is
	 * ignored.
	 */
	private int keyPressCode;

	public ClipEventFlags getClipEventFlags() {
		return flags;
	}

	/**
	 * Callers cannot change the list through this view and must use the add methods instead.
	 */
	public List<ActionRecord> getActionRecords() {
		return Collections.unmodifiableList(actionRecords);
	}

	public int getKeyPressCode() {
		return keyPressCode;
	}

	public void setKeyPressCode(int keyPressCode) {
		this.keyPressCode = keyPressCode;
	}

	public void addActionRecord(ActionRecord actionRecord) {
		actionRecords.add(actionRecord);
	}

	public void addActionBlock(ActionBlock actionBlock) throws IOException {
		actionRecords.addAll(actionBlock.getRecords());
	}

	public void addActionRecord(ActionRecord actionRecord, int index) {
		actionRecords.add(index, actionRecord);
	}

	public void addActionBlock(ActionBlock actionBlock, int index) throws IOException {
		actionRecords.addAll(index, actionBlock.getRecords());
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#getSize(int)
	 */
	public int getSize(int version) throws IOException {
		// The 4 is the 32-bit size field. The flags take 2 or 4 bytes depending on the version.
		int totalSize = 4 + flags.getSize(version);

		// bit 22: key press event, followed by the key code byte
		if (flags.isSet(EVENT_KEY_PRESS)) {
			++totalSize;
		}

		for (int i = 0; i < actionRecords.size(); ++i) {
			totalSize += actionRecords.get(i).getSize(version);
		}

		return totalSize;
	}

	/**
	 * @see com.obvivio.swift.io.SwfWritable#write(com.obvivio.swift.io.SwfOutputStream)
	 */
	public void write(SwfOutputStream os) throws IOException {
		flags.write(os);

		int version = os.getVersion();
		// The stored size covers the key code byte and the actions. It does not include the flags
		// or the size field itself.
		int size = 0;

		for (int i = 0; i < actionRecords.size(); ++i) {
			size += actionRecords.get(i).getSize(version);
		}

		if (flags.isSet(EVENT_KEY_PRESS)) {
			++size;
		}

		os.writeUI32(size);

		if (flags.isSet(EVENT_KEY_PRESS)) {
			os.writeUI8(keyPressCode);
		}

		for (int i = 0; i < actionRecords.size(); ++i) {
			actionRecords.get(i).write(os);
		}
	}

	/**
	 * Reads what write writes: the flags, the size, the key code when bit 22 is set, then action
	 * records until the size is used up.
	 */
	public static ClipActionRecord read(SwfInputStream is) throws IOException {
		ClipActionRecord record = new ClipActionRecord();
		record.flags = ClipEventFlags.read(is);
		long size = is.readUI32();
		if (record.flags.isSet(EVENT_KEY_PRESS)) {
			record.keyPressCode = is.readUI8();
			// The key code byte is part of the counted size, so it is subtracted before the
			// actions are parsed.
			--size;
		}
		int version = is.getVersion();
		while (size > 0) {
			ActionRecord ar = ActionRecordFactory.readAction(is);
			record.actionRecords.add(ar);
			size -= ar.getSize(version);
		}
		return record;
	}
}
