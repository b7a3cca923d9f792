/*
 * Holds a static text definition and moves it to and from the tag byte stream. write first derives
 * tagLength from getTagLength, so the header carries the body size. It then emits the fields in
 * the same order that read consumes them. DefineText2 reuses getTagLength and write, and only
 * changes how records are parsed.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.TextRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The DefineText tag defines a block of static text. 
 */
public class DefineText extends SwfTag { 
    protected int characterId;
	protected Rect textBounds;
	protected Matrix textMatrix;
	protected int glyphBits;
	protected int advanceBits;
	protected TextRecord[] records;
    
	DefineText(){
	    super(TAG_DEFINETEXT);
	}
	
	/**
	 * Constructs a DefineText tag.
	 */	
	public DefineText(int characterId, Rect textBounds, Matrix textMatrix, int glyphBits, int advanceBits, TextRecord[] textRecords){ 
	    super(TAG_DEFINETEXT);
	    this.characterId = characterId;
		this.textBounds = textBounds;
		this.textMatrix = textMatrix;		
		this.glyphBits = glyphBits;
		this.advanceBits = advanceBits;
		this.records = textRecords;
	}
	
	protected int getTagLength(int version) throws IOException {
	    // Fixed bytes are two for characterId, one each for glyphBits and advanceBits, and one for
	    // the zero byte written after the records. With no records, for example, the length is 5
	    // plus the bounds and matrix sizes.
	    int size = 5;
	    size += textBounds.getSize(version);
	    size += textMatrix.getSize(version);	    
	    if(records!=null){
            for (int i = 0; i < records.length; i++) {
                size += records[i].getSize(version);
            }
	    }
	    return size;
	}
	
	public void write(SwfOutputStream os) throws IOException{
	    // This must run before super.write so the header carries this body length. The length is
	    // computed for the stream's version because record sizes depend on it.
	    tagLength = getTagLength(os.getVersion());
	    // Header
	    super.write(os);
		// Body
        os.writeUI16(characterId);
        os.write(textBounds);
        os.write(textMatrix);
        os.writeUI8(glyphBits);
        os.writeUI8(advanceBits);
        if(records!=null){
            for (int i = 0; i < records.length; i++) {
                os.write(records[i]);
            }
        }
        // write a zero byte which indicates end of text records
        os.writeUI8(0);
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
	    super.read(is, dataSize);
		characterId = is.readUI16();
		textBounds = Rect.read(is);
		textMatrix = Matrix.read(is);
		glyphBits = is.readUI8();
        advanceBits = is.readUI8();
		List list = new ArrayList();
		// Reading stops when TextRecord.read returns null. If no record was read, records keeps
		// its prior value, which is null for a new tag.
		TextRecord record = TextRecord.read(is, glyphBits, advanceBits, false);
		while(record!=null){
		    list.add(record);
		    record = TextRecord.read(is, glyphBits, advanceBits, false);
		}
		if(list.size()>0){
		    records = (TextRecord[])list.toArray(new TextRecord[list.size()]);
		}
    }
    
	public String toString(){
	    return super.toString();	    
	}	
}
