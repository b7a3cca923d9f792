/*
 * Extends the placement tag with a second byte of flags and three more optional fields: a class
 * name, a surface filter list and a blend mode, plus the cache-as-bitmap and image bits.
 * getTagLength adds one byte to the parent total for the extra flag byte and then the size of each
 * new flagged field. write does not call the parent write, which would emit the shorter layout; it
 * writes the header, both flag bytes, the depth, the class name, the inherited fields, the filter
 * list, the blend mode and then the clip actions. read consumes the same sequence and gives the
 * clip actions the bytes left over.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.CXFormWithAlpha;
import com.obvivio.swift.records.ClipActions;
import com.obvivio.swift.records.FilterList;
import com.obvivio.swift.records.Matrix;

import java.io.IOException;

public class PlaceObject3 extends PlaceObject2 {
    
	/**
	 * Like hasImage, this is a bare flag bit with no payload; it is only serialized as one bit of
	 * the second flag byte.
	 */
	private boolean hasCacheAsBitmap;
	private boolean hasBlendMode;
	private boolean hasFilterList;
	private boolean hasImage;
	private boolean hasClassName;
	private String  className;
	/**
	 * Serialized as a single unsigned byte.
	 */
	private int		blendMode;
	private FilterList surfaceFilterList;
	
	PlaceObject3(){
		super();
		// The parent constructor sets the PlaceObject2 code, so it is overwritten here.
		tagCode = TAG_PLACEOBJECT3;
	}
	public PlaceObject3(int depth) {
		super(depth);
		tagCode = TAG_PLACEOBJECT3;
	}
	public void setHasCacheAsBitmap(boolean val) {
	    this.hasCacheAsBitmap = val;
	}
	public void setBlendMode(int mode) {
	    // Once set, the blend mode flag cannot be cleared through this class.
	    this.hasBlendMode = true;
	    this.blendMode = mode;
	}
	public void setClassName(String name) {
	    this.className = name;
	    // A null name clears the flag, so no string is counted or written.
	    this.hasClassName = (name != null);
	}
	public void setHasImage(boolean val) {
	    this.hasImage = val;
	}
    /**
     * @param surfaceFilterList the surfaceFilterList to set
     */
    public void setSurfaceFilterList(FilterList surfaceFilterList) {
        // A null list clears the flag, so no list is written.
        this.hasFilterList = (surfaceFilterList != null);
        this.surfaceFilterList = surfaceFilterList;
    }
    /* (non-Javadoc)
     * @see com.obvivio.swift.tags.PlaceObject2#getTagLength(int)
     */
    @Override
    protected int getTagLength(int version) throws IOException {
        int tagLength = super.getTagLength(version);
        // The extra byte is the second flag byte. Together with the parent's 3 this gives the 4
        // fixed bytes that read subtracts.
        tagLength++;
        if (hasClassName){
            tagLength += sizeOfString(className);
        }
        if (hasFilterList){
            tagLength += surfaceFilterList.getSize(version);
        }
        if (hasBlendMode){
            tagLength++;
        }
        return tagLength;
    }
    
	@Override
	public void write(SwfOutputStream os) throws IOException {
	    final int version = os.getVersion();
		this.tagLength = this.getTagLength(version);
		// Only the header is written through the base class; calling the parent write would also
		// emit the PlaceObject2 body.
		this.writeTagHeader(os);
		
		if (version >= SWF_VERSION_5){
		    os.writeUB(1, (hasClipActions ? 1 : 0));
		}else{
		    os.writeUB(1, 0);
		}
		os.writeUB(1, (hasClipDepth ? 1 : 0));
		os.writeUB(1, (hasName ? 1 : 0));
		os.writeUB(1, (hasRatio ? 1 : 0));
		os.writeUB(1, (hasColorTransform ? 1 : 0));
		os.writeUB(1, (hasMatrix ? 1 : 0));
		os.writeUB(1, (hasCharacter ? 1 : 0));
		os.writeUB(1, (isMove ? 1 : 0));
		os.flushBits();
		// Three reserved zero bits plus the five flags below make one full byte.
		os.writeUB(3, 0);
		os.writeUB(1, (hasImage ? 1 : 0));
		os.writeUB(1, (hasClassName ? 1 : 0));
		os.writeUB(1, (hasCacheAsBitmap ? 1 : 0));
		os.writeUB(1, (hasBlendMode ? 1 : 0));
		os.writeUB(1, (hasFilterList ? 1: 0));
		os.flushBits();
		os.writeUI16(depth);
		// The class name comes right after the depth and before the character id, an order that
		// read repeats.
		if (hasClassName){
		    os.writeSTRING(className);
		}
		if (hasCharacter){
		    os.writeUI16(characterId);
		}
		if (hasMatrix){
		    matrix.write(os);
		}
		if (hasColorTransform){
			colorTransform.write(os);
		}
		if (hasRatio){
	        os.writeUI16(ratio);
		}
		if (hasName){
		    os.writeSTRING(name);
		}
		if (hasClipDepth){
		    os.writeUI16(clipDepth);
		}
		if (hasFilterList){
		    // The filter list and clip actions go through the stream's generic write, while the
		    // matrix and colour transform write themselves.
		    os.write(this.surfaceFilterList);
		}
		if (hasBlendMode){
		    os.writeUI8(blendMode);
		}
		if (version >= SWF_VERSION_5 && hasClipActions){
		    os.write(this.clipActions);
		}
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
	    this.tagLength = tagLength;
        final int version = is.getVersion();

		if (version >= SWF_VERSION_5){
		    hasClipActions = is.readUB(1) == 1;
        }else{
            is.readUB(1);
        }
		hasClipDepth = is.readUB(1) == 1;
		hasName = is.readUB(1) == 1;
		hasRatio = is.readUB(1) == 1;
		hasColorTransform = is.readUB(1) == 1;
		hasMatrix = is.readUB(1) == 1;
		hasCharacter = is.readUB(1) == 1;
		isMove = is.readUB(1) == 1;
		is.cleanBits();
		
		// Discards the three reserved bits at the top of the second flag byte.
		is.readUB(3);// skip
		
		hasImage = is.readUB(1) == 1;
		hasClassName = is.readUB(1) == 1;
		hasCacheAsBitmap = is.readUB(1) == 1;
		hasBlendMode = is.readUB(1) == 1;
		hasFilterList = is.readUB(1) == 1;
		is.cleanBits();
		depth = is.readUI16();
		
		// Two flag bytes plus the two-byte depth. For example, a tag length of 30 with a character
		// and a blend mode leaves 30 - 4 - 2 - 1 = 23 bytes for clip actions.
		int actionsLength = tagLength - 4;
		if (hasClassName){
		    className = is.readSTRING();
		    actionsLength -= sizeOfString(className);
		}
		if (hasCharacter){
		    characterId = is.readUI16();
		    actionsLength -= 2;
		}
		if (hasMatrix){
		    matrix = Matrix.read(is);
		    actionsLength -= matrix.getSize(version);
		}
		if (hasColorTransform){
	        colorTransform = CXFormWithAlpha.read(is);
		    actionsLength -= colorTransform.getSize(version);
		}
		if (hasRatio){
		    ratio = is.readUI16();
		    actionsLength -= 2;
		}
        if (hasName){
		    name = is.readSTRING();
		    actionsLength -= sizeOfString(name);
		}
		if (hasClipDepth){
		    clipDepth = is.readUI16();
		    actionsLength -= 2;
		}
		if (hasFilterList){
		    surfaceFilterList = FilterList.read(is);
		    actionsLength -= surfaceFilterList.getSize(version);
		}
		if (hasBlendMode){
		    blendMode = is.readUI8();
		    // The blend mode takes one byte, matching the single byte added in getTagLength.
		    actionsLength--;
		}
		if (version >= SWF_VERSION_5 && hasClipActions){
		    clipActions = ClipActions.read(is, actionsLength);
		}
	}


	public String toString(){
		return super.toString()+"\r\n{"+
		        "hasBlendMode: "+ this.hasBlendMode
		        +", hasCacheAsBitmap: "+ this.hasCacheAsBitmap
		        +", hasClassName: "+ this.hasClassName
		        +", hasFilterList: "+ this.hasFilterList
		        +", hasImage: "+ this.hasImage 
		        +", blendMode: "+ this.blendMode
		        +", className: "+ this.className
		        +", filterList: "+ this.surfaceFilterList
		+"}";
	}
}
