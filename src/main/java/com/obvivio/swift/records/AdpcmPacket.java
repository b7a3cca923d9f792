/*
 * Base for ADPCM packets, sized in bits because they are packed unaligned.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public abstract class AdpcmPacket implements SwfWritable
{
	public abstract int getBitsSize( int version ) throws IOException;
}
