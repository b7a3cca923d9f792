package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The ExportAssets tag makes portions of this file available to be
 * imported by other files.
 */
public class ExportAssets extends SwfTag {
	
	private int[] ids;
	private String[] names;
	
	ExportAssets(){
		super(TAG_EXPORT);
	}
	
	/**
	 * Constructs ExportAssets.
	 * @param tagIds Array of object IDs
	 * @param names Array associated names
	 */	
	public ExportAssets(int[] tagIds, String[] names) throws IOException {
		super(TAG_EXPORT);
		this.ids = tagIds;
		this.names = names;
		// For example, two entries named "a" and "bc" give 2 + (2+2) + (2+3) = 11, assuming
		// sizeOfString counts the terminator.
		int size = 2; // two bytes for counter
		// ids and names must be non-null and names at least as long as ids, or this throws.
		for(int i=0; i<ids.length;i++){
			// two bytes for the ID and n bytes (plus a terminator) for the name
			size += 2 + sizeOfString(names[i]);
		}		
		tagLength = size;
	}
	
	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
		os.writeUI16(ids.length);
		for(int i=0; i<ids.length; i++){
			os.writeUI16(ids[i]);
			os.writeSTRING(names[i]);
		}
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
		int len = is.readUI16();
		ids = new int[len];
		names = new String[len];
		for(int i=0; i<ids.length; i++){
			ids[i] = is.readUI16();
			names[i] = is.readSTRING();
		}
    }
    
	public String toString(){
	    StringBuffer sb = new StringBuffer();
	    sb.append(super.toString() + "{<id, name>: ");
	    // Throws if called on an instance built by the package-private constructor before read,
	    // since ids is null.
	    for(int i=0; i<ids.length; i++){
	    	sb.append("(").append(ids[i]).append(", ").append(names[i]).append(") ");
	    }
	    sb.append("}");
	    return sb.toString();
	}
}
