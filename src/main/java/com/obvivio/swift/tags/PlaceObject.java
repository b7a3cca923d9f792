package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.CXForm;
import com.obvivio.swift.records.Matrix;

import java.io.IOException;

/**
 * The PlaceObject tag adds a character to the display list.
 */
public class PlaceObject extends SwfTag {
			
	// Layer depth of the caracter
	private int depth; 
	// Character ID of the object to place
	private int characterId;
	// Matrix values for character
	private Matrix matrix;
	// Color transform values
	private CXForm colorTransform;
		
	PlaceObject(){
		super(TAG_PLACEOBJECT);
	}
	
	/**
	 * Constructs PlaceObject.
	 * @param characterId Character id
	 * @param depth Layer depth
	 * @param mtx Matrix of character
	 */
	public PlaceObject(int characterId, int depth, Matrix mtx) {
		super(TAG_PLACEOBJECT);
		this.depth = depth;
		this.characterId = characterId; 
		matrix = mtx;
	}
		
	public void setColorTransform(CXForm cxform) {
		colorTransform = cxform;
	}

	protected int getTagLength(int version) throws IOException{
	    // Four bytes for the UI16 character ID and depth; the color transform is added only when
	    // set.
	    int totalSize = 4 + matrix.getSize(version);
	    if(colorTransform != null){
	    	totalSize += colorTransform.getSize(version);
	    }
		return totalSize;
	}
	
	public void write(SwfOutputStream os) throws IOException{
	    tagLength = getTagLength(os.getVersion());
	    // Header
	    super.write(os);
		// Body 
        os.writeUI16(characterId);
        os.writeUI16(depth);
        os.write(matrix);                
        // The transform is optional, and read detects it only by bytes left after the matrix.
        if(colorTransform != null){
        	os.write(colorTransform);
        }         
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
	    super.read(is, dataSize);
        characterId = is.readUI16();
        depth = is.readUI16();
		matrix = Matrix.read(is);
		// For example, dataSize 12 with a 6-byte matrix leaves 2 bytes, so a CXForm is read.
		int remaining = dataSize - 4 - matrix.getSize(is.getVersion());
		if(remaining > 0){			
			colorTransform = CXForm.read(is);
		}
    }
    
	public String toString(){
	    return super.toString() + "{depth: " + depth + ", characterId: " + characterId + ", matrix: " + matrix + ", colorTransform: " + colorTransform + "}";	    
	}
}
