/*
 * Serializes and parses a display-list placement tag whose optional fields are each guarded by a
 * presence flag. The setters store a value and set its flag, and the object setters clear the flag
 * when given null. getTagLength adds the size of each flagged field to a fixed 3 bytes, and write
 * stores that total in tagLength before calling super.write. read walks the same eight flag bits,
 * the depth and the flagged fields in the same order as write, and passes whatever bytes remain to
 * the clip-action record. Clip actions are counted, written or read only when the stream version
 * is at least SWF_VERSION_5.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.CXFormWithAlpha;
import com.obvivio.swift.records.ClipActions;
import com.obvivio.swift.records.Matrix;

import java.io.IOException;

public class PlaceObject2 extends SwfTag {
	
	/**
	 * Package-private constructor that leaves every flag false and every field zero or null until
	 * read fills them.
	 */
	PlaceObject2(){
		super(TAG_PLACEOBJECT2);
	}
	
	public PlaceObject2(int depth) {
		super(TAG_PLACEOBJECT2);
		this.depth = depth;
	}

	/**
	 * Presence flags: each one decides whether its field is counted by getTagLength, written by
	 * write and expected by read, so a flag and its value must change together.
	 */
	protected boolean   hasClipActions;
    protected boolean	hasClipDepth;
    protected boolean 	hasName;
    protected boolean 	hasRatio;
    protected boolean 	hasColorTransform;
    protected boolean 	hasMatrix;
    protected boolean 	hasCharacter;
    /**
     * A plain flag bit with no payload of its own; only setIsMove changes it.
     */
    protected boolean 	isMove;
    /**
     * Always serialized, because it is part of the fixed 3 bytes that getTagLength starts from.
     */
    protected int 		depth;
    protected int 		characterId;
    protected Matrix 	matrix;
    protected CXFormWithAlpha 	colorTransform;
    protected int 		ratio;
    protected String	name;
    protected int 		clipDepth;
    protected ClipActions clipActions;
	
	/**
	 * Get the depth
	 */
	public int getDepth(){
		return this.depth;
	}
	public int getCharacterId(){
		return characterId;
	}
	public String getName(){
		return name;
	}
	public void setClipActions(ClipActions clipActions){
	    // A null record clears the flag, so getTagLength and write skip the record instead of
	    // calling methods on null.
	    hasClipActions = (clipActions != null);
	    this.clipActions = clipActions;
	}
	public void setClipDepth(int clipDepth){
	    // Setters for primitive fields can only set their flag, never clear it, so once called,
	    // the field is written on every later write.
	    hasClipDepth = true;
	    this.clipDepth = clipDepth;
	}
	public void setName(String name){
	    hasName = (name != null);
	    this.name = name;
	}
	public void setRatio(int ratio){
	    hasRatio = true;
	    this.ratio = ratio;
	}
	public void setColorTransform(CXFormWithAlpha colorTransform){
	    hasColorTransform = (colorTransform != null);
	    this.colorTransform = colorTransform;
	}
	public void setMatrix(Matrix mx){
	    hasMatrix = (mx != null);
		this.matrix = mx;		
	}
	public void setCharacterID(int id){
	    hasCharacter = true;
		this.characterId = id;
	}
	public void setIsMove(boolean value){
		this.isMove = value;
	}
    @Override
    protected int getTagLength(int version) throws IOException{
	    // One byte of flag bits plus the two-byte depth. For example, with only a character and a
	    // ratio set the total is 3 + 2 + 2 = 7.
	    int tagLength = 3;
	    if (hasCharacter){
	        tagLength += 2;
	    }
	    if (hasMatrix){
	        tagLength += matrix.getSize(version);
	    }
	    if (hasColorTransform){
	        tagLength += colorTransform.getSize(version);
	    }
	    if (hasRatio){
	        tagLength += 2;
	    }
	    if (hasName){
	        tagLength += sizeOfString(name);
	    }
	    if (hasClipDepth){
	        tagLength += 2;
	    }
	    // Clip actions are left out below version 5, the same condition that write and read use,
	    // so the length stays in step with the bytes.
	    if (version >= SWF_VERSION_5 && hasClipActions){
	        tagLength += clipActions.getSize(version);
	    }
	    return tagLength;
    }
    
	@Override
	public void write(SwfOutputStream os) throws IOException {
	    final int version = os.getVersion();
	    // The length depends on the output stream's version, so it is recomputed on every write
	    // rather than cached.
	    this.tagLength = this.getTagLength(version);
		super.write(os);
		// Below version 5 the clip-actions bit is forced to 0 even when hasClipActions is true,
		// which matches the skipped payload further down.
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
		// The eight bits above fill exactly one byte, and flushing here makes the depth start on a
		// byte boundary.
		os.flushBits();
		os.writeUI16(depth);
		// Fields follow a fixed order that read must reproduce exactly, since nothing in the
		// stream marks where one field ends.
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
		if (version >= SWF_VERSION_5 && hasClipActions){
		    clipActions.write(os);
		}
	}

	@Override
	public void read(SwfInputStream is, int tagLength) throws IOException {
		this.tagLength = tagLength;
        final int version = is.getVersion();

		if (version >= SWF_VERSION_5){
		    hasClipActions = is.readUB(1) == 1;
        }else{
            // Below version 5 the bit is consumed and discarded, so hasClipActions keeps whatever
            // value the object already had.
            is.readUB(1);
        }
		hasClipDepth = is.readUB(1) == 1;
		hasName = is.readUB(1) == 1;
		hasRatio = is.readUB(1) == 1;
		hasColorTransform = is.readUB(1) == 1;
		hasMatrix = is.readUB(1) == 1;
		hasCharacter = is.readUB(1) == 1;
		isMove = is.readUB(1) == 1;
		// Drops any leftover bit state so that readUI16 starts at the next whole byte.
		is.cleanBits();
		
		depth = is.readUI16();
		
		// Bytes left for clip actions: the tag length minus the fixed 3 bytes and minus each
		// flagged field. For example, a tag length of 20 with a character and a ratio leaves 20 -
		// 3 - 2 - 2 = 13.
		int actionsLength = tagLength - 3;
		if (hasCharacter){
		    characterId = is.readUI16();
		    actionsLength -= 2;
		}
		if (hasMatrix){
		    matrix = Matrix.read(is);
		    // The size is recomputed with getSize rather than measured from the stream, so this
		    // only works if getSize equals the number of bytes Matrix.read consumed.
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
		if (version >= SWF_VERSION_5 && hasClipActions){
		    clipActions = ClipActions.read(is, actionsLength);
		}
	}

	public String toString(){
		return super.toString()+"{"+
		        "hasCharacter: "+ this.hasCharacter
		        +", hasMatrix: "+ this.hasMatrix
		        +", hasColorTransform: "+ this.hasColorTransform
		        +", hasRatio: "+ this.hasRatio
		        +", hasName: "+ this.hasName
		        +", hasClipDepth: "+ this.hasClipDepth
		        +", hasClipActions: "+ this.hasClipActions 
		        +", isMove: "+ this.isMove
		        +", depth: "+ this.depth
		        +", characterId: "+ this.characterId
		        +", matrix: "+ this.matrix
		        +", colorTransform: "+ this.colorTransform
		        +", ratio: "+ this.ratio
		        +", name: "+ this.name
		        +", clipDepth: "+ this.clipDepth
		        +", clipActions: "+ this.clipActions
		+"}";
	}
}
