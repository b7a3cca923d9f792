/*
 * Base for stream headers that carry a version number. read inspects the leading signature and
 * returns the matching subclass: FLVHeader for the FLV signature and SWFHeader for either SWF
 * signature.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.Arrays;

public abstract class FileHeader implements SwfConstants, SwfWritable
{
	protected int version;
	
	protected FileHeader(int version){ this.version = version; }
	
	public int getVersion(){ return version; }

	public static FileHeader read(SwfInputStream is) throws IOException
	{
		// The signature and version byte are consumed here, so each subclass constructor reads
		// from the byte after the version.
		byte[] sig = is.read(3);
		int version = is.readUI8();

		// Arrays.equals compares the byte contents; == would compare array identity. An unknown
		// signature raises IOException.
		if(Arrays.equals(sig, SIGNATURE_FLV))
			return new FLVHeader(version, is);
		else if(Arrays.equals(sig, SIGNATURE_CWS) || Arrays.equals(sig, SIGNATURE_FWS))
			return new SWFHeader(version, sig, is);
		else
			throw new IOException("Unrecognized swf stream header");
	}
}
