/*
 * Writes a 2-bit code size followed by each packet in order, bit-packed back to back. The size is
 * counted in bits (2 plus each packet's bits) and then rounded up to whole bytes.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdpcmSoundData implements SwfWritable
{

	private int codeSize;

	private List<AdpcmPacket> packets;

	public AdpcmSoundData( int codeSize, AdpcmPacket firstPacket )
	{
		this.codeSize = codeSize;
		packets = new ArrayList<AdpcmPacket>( );

		packets.add( firstPacket );
	}

	public void addPacket( AdpcmPacket packet )
	{
		packets.add( packet );
	}

	public int getBitsSize( int version ) throws IOException
	{
		int size = 2;
		for ( int i = 0; i < packets.size( ); i++ )
		{
			size += packets.get( i ).getBitsSize( version );
		}
		return size;
	}

	public int getSize( int version ) throws IOException
	{
		int bitsSize = getBitsSize( version );
		// Example: 2 bits plus one mono packet with 4 code bytes ((4+2)*8+6 = 54) gives 56 bits,
		// which is 7 bytes. 57 bits would give 8.
		return bitsSize / 8 + ( ( bitsSize % 8 == 0 ) ? 0 : 1 );
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		os.writeUB( 2, codeSize );
		for ( int i = 0; i < packets.size( ); i++ )
		{
			os.write( packets.get( i ) );
		}
	}
}
