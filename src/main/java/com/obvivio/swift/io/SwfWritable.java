/*
 * Contract for values that report their encoded byte size for a given version and write themselves
 * to an SWF stream.
 */
package com.obvivio.swift.io;

import java.io.IOException;

public interface SwfWritable
{
	public abstract int getSize( int version ) throws IOException;

	public abstract void write( SwfOutputStream os ) throws IOException;
}
