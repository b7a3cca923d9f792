/*
 * Encodes alpha bitmap pixels as four bytes each, alpha first, from either Argb objects or packed
 * ints. Each constructor sets only one source. getSize and write check bitData first and otherwise
 * use pixData.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class AlphaBitMapData implements SwfWritable
{

	private Argb[] pixData;

	private int[] bitData;

	public AlphaBitMapData( Argb[] pixData )
	{
		this.pixData = pixData;
	}

	public AlphaBitMapData( int[] bitData )
	{
		this.bitData = bitData;
	}

	public int getSize( int version ) throws IOException
	{
		if ( bitData != null )
		{
			return bitData.length * 4;
		}
		int size = 0;
		for ( int i = 0; i < pixData.length; i++ )
		{
			size += pixData[i].getSize( version );
		}
		return size;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		if ( bitData != null )
		{
			for ( int i = 0; i < bitData.length; i++ )
			{
				int pixel = bitData[i];
				// Packed ints are taken as 0xAARRGGBB. For example, 0x80FF0000 writes the bytes
				// 0x80, 0xFF, 0x00, 0x00.
				int alpha = ( pixel >> 24 ) & 0xFF;
				int red = ( pixel >> 16 ) & 0xFF;
				int green = ( pixel >> 8 ) & 0xFF;
				int blue = ( pixel ) & 0xFF;
				os.write( alpha );
				os.write( red );
				os.write( green );
				os.write( blue );
			}
		}
		else
		{
			for ( int i = 0; i < pixData.length; i++ )
			{
				os.write( pixData[i] );
			}
		}
	}
}
