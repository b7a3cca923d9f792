package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The ImportAssets tag is used to import items from a SWF file
 * that was published earlier. 
 */
public class ImportAssets extends SwfTag {
	
	
	private String url;
	private int[] ids;
	private String[] names;
	
	ImportAssets(){
		super(TAG_IMPORT);
	}
	
	/**
	 * Constructs ImportAssets with the specified parameters.
	 * @param url Source filename
	 * @param tagIds ID of objects to be imported
	 * @param names Names of objects to be imported
	 */	
	public ImportAssets(String url, int[] tagIds, String[] names) throws IOException {
		super(TAG_IMPORT);
		this.url = url;
		this.ids = tagIds;
		this.names = names;
		// Two bytes for the entry count, plus the terminated URL.
		int size = 2 + sizeOfString(url); // two bytes for counter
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
		// The count follows the URL, so the URL must be written first to match read.
		os.writeUI16(ids.length);
		for(int i=0; i<ids.length; i++){
			os.writeUI16(ids[i]);
			os.writeSTRING(names[i]);			
		}		
	}

	public void read(SwfInputStream is, int dataSize) throws IOException{
		super.read(is, dataSize);
		url = is.readSTRING();
		int len = is.readUI16();
		ids = new int[len];
		names = new String[len];
		for(int i=0; i<len; i++){
			ids[i] = is.readUI16();
			names[i] = is.readSTRING();
		}	
    }
}
