/*
 * Uses the same body layout as DefineText and is written by the inherited getTagLength and write.
 * Only the tag code changes after construction.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.TextRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The DefineText2 tag defines a block of static text. 
 */
public class DefineText2 extends DefineText { 
	
	DefineText2(){
		tagCode = TAG_DEFINETEXT2;
	}
	
	public DefineText2(int characterId, Rect textBounds, Matrix textMatrix, int glyphBits, int advanceBits, TextRecord[] textRecords){ 
		super(characterId, textBounds, textMatrix, glyphBits, advanceBits, textRecords);
	    tagCode = TAG_DEFINETEXT2;
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		// Sets tagLength from dataSize directly instead of calling super.read, then parses the
		// body in the same field order as DefineText.
		tagLength = dataSize;
		characterId = is.readUI16();
		textBounds = Rect.read(is);
		textMatrix = Matrix.read(is);
		glyphBits = is.readUI8();
        advanceBits = is.readUI8();
		List list = new ArrayList();
		// Passes true where DefineText passes false, so each TextRecord is read in its other mode.
		TextRecord record = TextRecord.read(is, glyphBits, advanceBits, true);
		while(record!=null){
		    list.add(record);
		    record = TextRecord.read(is, glyphBits, advanceBits, true);
		}
		if(list.size()>0){
		    records = (TextRecord[])list.toArray(new TextRecord[list.size()]);
		}
    }
    
}
