package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.actions.ActionRecordFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DoAction extends SwfTag {
	// These actions are to be executed in the current frame 
	// immediately after all the display list manipulations.
    private List<ActionRecord> actions;

    public DoAction() { 
        super(TAG_DOACTION);
        actions = new java.util.ArrayList<ActionRecord>();
    }
    
    /**
     * Returns true if ActionScript is not defined.
     * @return true if ActionScript is not defined.
     */
    public boolean isEmpty() {
    	return (actions.size() == 0);
    }
	
	/**
	 * Adds ActionScript.
	 * @param action Action to be added
	 */	
	public void addAction(ActionRecord action) {
		actions.add(action);
	}
		
	/** 
	 * Adds all action records of the given block.
	 * @param actions The actions to be added.
	 */
	public void addAction(ActionBlock actions) throws IOException {
		this.actions.addAll(actions.getRecords());
	}
		
	protected int getTagLength(int version) throws IOException{
		// One byte covers the zero that ends the action list in write.
		int totalSize = 1; // there's one zero byte in the end to indicate the end of actions, see #write method
		for(int i=0; i<actions.size();i++){
			totalSize += actions.get(i).getSize(version);
		}
		return totalSize;
	}	
	
	public void write(SwfOutputStream os) throws IOException {
	    // Recomputed before the header is written so the header length matches the records for
	    // this version.
	    tagLength = getTagLength(os.getVersion());
	    super.write(os);
		// Body
		for(int i=0; i<actions.size(); i++){
			os.write(actions.get(i));
		}
		// write 0 to indicate end of actions
		os.writeUI8(0);
	}
	
    public void read(SwfInputStream is, int dataSize) throws IOException {
        super.read(is, dataSize);
		// tagLength is used here, so super.read must have set it from dataSize before this line.
		int actionSize = tagLength - 1; // excludes the zero byte in the end
		int version = is.getVersion();
		while(actionSize>0){
			// A null record stops the loop early, even if action bytes remain.
			ActionRecord ar = ActionRecordFactory.readAction(is);
			if (ar == null)
				break;
			actions.add(ar);
			// Record sizes are measured with the stream version, so they must match the bytes just
			// consumed.
			actionSize -= ar.getSize(version);
		}
		// disregard the zero byte in the end after reading
        is.readUI8(); 
    }
    
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString()).append("{\r\n");
		for(int i=0; i<actions.size(); i++){
			sb.append("    ").append(actions.get(i)).append("\r\n");
		}
		sb.append("}");
		return sb.toString();
	}	
}
