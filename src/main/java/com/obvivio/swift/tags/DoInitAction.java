package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionRecordFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The DoInitAction tag contains ActionScript that must be performed 
 * before the first frame is displayed.
 */
public class DoInitAction extends SwfTag {
	
	// Sprite ID
	private int spriteId;
	// ActionScript
	private List<ActionRecord> actions;
	
	/**
	 * Package-private and leaves spriteId at zero until read fills it.
	 */
	DoInitAction(){
		super(TAG_DOINITACTION);
		actions = new java.util.ArrayList<ActionRecord>();
	}
	
	/**
	 * Constructs DoInitAction with specified Sprite ID.
	 * @param spriteId Sprite ID
	 */	
	public DoInitAction(int spriteId){
		super(TAG_DOINITACTION);
		this.spriteId = spriteId;
		actions = new java.util.ArrayList<ActionRecord>();
	}
    
    /**
     * Returns true if ActionScript is not defined.
     * @return true if ActionScript is not defined.
     */
    public boolean isEmpty(){
        return (actions.size() == 0);
    }
	
	/**
	 * Adds action.
	 * @param action Action to be added
	 */	
	public void addAction(ActionRecord action){
		actions.add(action);
	}
	
	/**
	 * Adds actions.
	 * @param block The actions to be added.
	 */	
	public void addAction(ActionBlock block) throws IOException{
		actions.addAll(block.getRecords());
	}
	
	protected int getTagLength(int version) throws IOException{
		// Three fixed bytes: the UI16 sprite ID and the zero byte that ends the list.
		int length = 3;
		for(int i=0; i<actions.size();i++){
			length += actions.get(i).getSize(version);
		}
		return length;
	}	

	public void write(SwfOutputStream os) throws IOException{
	    // The length is set before super.write so the header reports the body size for this
	    // version.
	    tagLength = getTagLength(os.getVersion());
	    super.write(os);
		os.writeUI16(spriteId);
		for(int i=0; i<actions.size(); i++){
			os.write(actions.get(i));
		}
		// write 0 to indicate end of actions
		os.writeUI8(0);
	}

	/**
	 * Reads what write writes: the sprite ID, the action records, then the zero end byte.
	 */
	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
		spriteId = is.readUI16();
		int actionSize = tagLength - 3;
		int version = is.getVersion();
		while(actionSize>0){
			ActionRecord ar = ActionRecordFactory.readAction(is);
			actions.add(ar);
			actionSize -= ar.getSize(version);
		}
		is.readUI8();
	}
}
