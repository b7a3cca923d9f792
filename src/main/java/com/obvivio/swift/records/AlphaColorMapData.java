/*
 * Writes a table of Rgba entries followed by raw pixel index bytes.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class AlphaColorMapData implements SwfWritable
{

	private Rgba[] colorTable;

	private byte[] pixelData;

	public AlphaColorMapData( Rgba[] colorTable, byte[] pixelData )
	{
		this.colorTable = colorTable;
		this.pixelData = pixelData;
	}

	public int getSize( int version ) throws IOException
	{
		// Starts from one byte per pixel index, then adds each table entry's own size.
		int size = pixelData.length;
		for ( int i = 0; i < colorTable.length; i++ )
		{
			size += colorTable[i].getSize( version );
		}
		return size;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		for ( int i = 0; i < colorTable.length; i++ )
		{
			os.write( colorTable[i] );
		}
		os.write( pixelData );
	}
}
