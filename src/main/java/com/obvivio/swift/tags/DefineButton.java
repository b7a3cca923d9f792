package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.ButtonRecord;
import com.obvivio.swift.records.actions.ActionRecordFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>DefineButton</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineButtonTag Format
 * Field						Type
 * Header						RECORDHEADER (Tag = 7)
 * ButtonId						UI16
 * Characters					BUTTONRECORD [n]
 * CharacterEndFlag				UI8
 * Actions						ACTIONRECORD [n]
 * ActionEndFlag				UI8
 * </span>
 * </pre>
 * 
 *
 */
public class DefineButton extends SwfTag {
	
	private int buttonId;
	private List<ButtonRecord> characters;
	private List<ActionRecord> actions;
	
	DefineButton() {
		super(TAG_DEFINEBUTTON);
		characters = new ArrayList<ButtonRecord>();
		actions = new ArrayList<ActionRecord>();
	}

	/**
	 * Constructs the button.  At least one character is required.
	 * @param id
	 * @param firstRecord
	 */
	public DefineButton(int id, ButtonRecord firstRecord) {
		super(TAG_DEFINEBUTTON);
		this.buttonId = id;
		characters = new ArrayList<ButtonRecord>();
		actions = new ArrayList<ActionRecord>();
		
		characters.add(firstRecord);
	}
	
	/**
	 * Adds a character to the button.
	 * @param record The button record to add.
	 */
	public void addCharacter(ButtonRecord record) {
		characters.add(record);
	}
	
	
	/**
	 * Adds a new action to the button.
	 * @param record
	 */
	public void addAction(ActionRecord record) {
		actions.add(record);
	}
	
	
	@Override
	protected int getTagLength(int version) throws IOException {
		// 4 is the 2-byte button id plus the one-byte end flags of the character list and the
		// action list.
		int totalSize = 4;
		for(int i=0;i<characters.size();i++) {
			totalSize += characters.get(i).getSize(version);
		}
		
		for(int i=0;i<actions.size();i++) {
			totalSize += actions.get(i).getSize(version);
		}
		
		return totalSize;
	}


	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		this.tagLength = getTagLength(ostream.getVersion());
		super.write(ostream);
		
		ostream.writeUI16(buttonId);
		for(int i=0;i<characters.size();i++) {
			characters.get(i).write(ostream);
		}
		
		// A zero byte ends the character list, and another zero after the actions ends the action
		// list.
		ostream.writeUI8(0);
		for(int i=0;i<actions.size();i++) {
			actions.get(i).write(ostream);
		}
		ostream.writeUI8(0);
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		super.read(istream, length);
		buttonId = istream.readUI16();
		
		// The character list ends when read returns null.
		ButtonRecord br = ButtonRecord.read(istream, false);
		int version = istream.getVersion();
		// The 4 fixed bytes include both end flags. After the character sizes are subtracted, what
		// remains is exactly the size of the action records.
		int dataRemaining = length - 4; // Remaining bytes
		while(br != null) {
			characters.add(br);
			dataRemaining -= br.getSize(version);
			br = ButtonRecord.read(istream, false);
		}
		
		ActionRecord ar;
		while(dataRemaining > 0) {
			ar = ActionRecordFactory.readAction(istream);
			actions.add(ar);
			dataRemaining -= ar.getSize(version);
		}
		// The action loop stops at zero remaining bytes, so the end flag is read separately here.
		istream.readUI8(); // Action end flag
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
