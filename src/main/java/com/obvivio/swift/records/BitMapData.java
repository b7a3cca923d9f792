/*
 * Writes an array of PIXData entries in order, and its size is the sum of their sizes. An empty
 * array writes nothing and has size 0.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class BitMapData implements SwfWritable
{

	private PIXData[] pixData;

	public BitMapData( PIXData[] pixData )
	{
		this.pixData = pixData;
	}

	public int getSize( int version ) throws IOException
	{
		int size = 0;
		for ( int i = 0; i < pixData.length; i++ )
		{
			size += pixData[i].getSize( version );
		}
		return size;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		for ( int i = 0; i < pixData.length; i++ )
		{
			os.write( pixData[i] );
		}
	}
}
