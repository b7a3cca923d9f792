package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ButtonCondAction;
import com.obvivio.swift.records.ButtonRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>DefineButton2</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineButton2Tag Format
 * Field						Type
 * Header						RECORDHEADER (Tag = 34)
 * ButtonId						UI16
 * Reserved						UB[7]
 * TrackAsMenu					UB[1]
 * ActionOffset					UI16
 * Characters					BUTTONRECORD [n]
 * CharacterEndFlag				UI8
 * ActionCondition				BUTTONCONDACTION [n]
 * </span>
 * </pre>
 * 
 *
 */
public class DefineButton2 extends SwfTag {

	private int buttonId;
	private boolean isTrackAsMenu;
	private List<ButtonRecord> characters;
	private List<ButtonCondAction> actions;
	
	DefineButton2() {
		super(TAG_DEFINEBUTTON2);
		characters = new ArrayList<ButtonRecord>();
		actions = new ArrayList<ButtonCondAction>();
	}
	
	/**
	 * Constructs the button.  At least one character is required.
	 * @param id
	 * @param trackAsMenu
	 * @param firstRecord
	 */
	public DefineButton2(int id, boolean trackAsMenu, ButtonRecord firstRecord) {
		super(TAG_DEFINEBUTTON2);
		this.buttonId = id;
		this.isTrackAsMenu = trackAsMenu;
		characters = new ArrayList<ButtonRecord>();
		actions = new ArrayList<ButtonCondAction>();
		
		characters.add(firstRecord);
	}
	
	/**
	 * Adds a button record to the button.
	 * @param record The button record to add.
	 */
	public void addButtonRecord(ButtonRecord record) {
		characters.add(record);
	}
	
	/**
	 * Adds a new button action condition to the button.
	 * @param action
	 */
	public void addCondAction(ButtonCondAction action) {
		actions.add(action);
	}
	
	@Override
	protected int getTagLength(int version) throws IOException {
		// 6 is id (2) + flags byte (1) + action offset (2) + character end flag (1).
		int totalSize = 6;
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
		ostream.writeUB(7, 0);
		ostream.writeUB(1, isTrackAsMenu?1:0);
		// The flags byte is padded out so that the following UI16 is byte aligned.
		ostream.flushBits();
		
		// An offset of 0 marks a button with no condition actions.
		if(actions.size() == 0) {
			ostream.writeUI16(0);
		} else {
			// The offset counts from the offset field itself, so it is its 2 bytes + the character
			// records + the 1-byte end flag. Records of 20 bytes give 23.
			int totalSize = 3;
			for(int i=0;i<characters.size();i++) {
				totalSize += characters.get(i).getSize(ostream.getVersion());
			}
			
			ostream.writeUI16(totalSize);
		}
		
		for(int i=0;i<characters.size();i++) {
			characters.get(i).write(ostream);
		}
		
		ostream.writeUI8(0);
		for(int i=0;i<actions.size();i++) {
			actions.get(i).write(ostream);
		}
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		super.read(istream, length);
		buttonId = istream.readUI16();
		istream.readUB(7);
		isTrackAsMenu = (istream.readUB(1) == 1);
		// The remaining bit position is discarded so that the action offset is read byte aligned.
		istream.cleanBits();
		
		ButtonRecord br;
		int version = istream.getVersion();
		int actionOffset = istream.readUI16();
		// This is the inverse of the write side. With offset 0 every byte after the 6 fixed ones
		// belongs to the records, otherwise records are offset minus 3. Length 50 with offset 23
		// gives 20 bytes of records and 24 of actions.
		int buttonRecSize = (actionOffset==0?length - 6:actionOffset - 3);
		int actionSize = length - 6 - buttonRecSize;
		
		while(buttonRecSize > 0) {
			br = ButtonRecord.read(istream, true);
			characters.add(br);
			buttonRecSize -= br.getSize(version);
		}
		
		istream.readUI8(); // Character end flag
		
		ButtonCondAction bcAction;
		while (actionSize > 0) {
			bcAction = ButtonCondAction.read(istream);
			actions.add(bcAction);
			actionSize -= bcAction.getSize(version);
		}
	}
}
