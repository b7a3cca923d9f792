package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The ImportAssets2 tag is used to import items from a SWF file
 * that was published earlier. 
 */
public class ImportAssets2 extends SwfTag {
	
	
	private String url;
	private int[] ids;
	private String[] names;
	
	ImportAssets2(){
		super(TAG_IMPORT2);
	}
	
	/**
	 * Constructs ImportAssets2 tag.
	 * @param url Source filename
	 * @param tagIds ID of objects to be imported
	 * @param names Names of objects to be imported
	 */	
	public ImportAssets2(String url, int[] tagIds, String[] names) throws IOException {
		super(TAG_IMPORT2);
		this.url = url;
		this.ids = tagIds;
		this.names = names;
		// Four bytes: two single-byte fields written as zero, plus the UI16 count.
		int size = 4 + sizeOfString(url);
		for(int i=0; i<ids.length;i++){
			// 2 bytes for object ID and n bytes (plus a terminator) for the name
			size += 2 + sizeOfString(names[i]);
		}		
		tagLength = size;
	}
	
	public void write(SwfOutputStream os) throws IOException{
		// Header
		super.write(os);
		// Body
		os.writeSTRING(url);
        // Both bytes are always zero on write and skipped on read.
        os.writeUI8(0x0);
        os.writeUI8(0x0);
		os.writeUI16(ids.length);
		for(int i=0; i<ids.length; i++){
			os.writeUI16(ids[i]);
			os.writeSTRING(names[i]);			
		}		
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
		url = is.readSTRING();
        // These two bytes are read and discarded to keep the following count aligned.
        is.readUI8();
        is.readUI8();
		int len = is.readUI16();
		ids = new int[len];
		names = new String[len];
		for(int i=0; i<ids.length; i++){
			ids[i] = is.readUI16();
			names[i] = is.readSTRING();
		}	
    }
}
