package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class AdpcmMonoPacket extends AdpcmPacket
{

	private int initialSample;

	private int initialIndex;

	private byte[] codeData;

	public AdpcmMonoPacket( int initialSample, int initialIndex, byte[] codeData )
	{
		this.initialSample = initialSample;
		this.initialIndex = initialIndex;
		this.codeData = codeData;
	}

	/**
	 * A 16-bit sample, a 6-bit index and 8 bits per code byte; for example 10 code bytes give 102
	 * bits.
	 */
	public int getBitsSize( int version ) throws IOException
	{
		return ( codeData.length + 2 ) * 8 + 6;
	}

	public int getSize( int version ) throws IOException
	{
		int bitsSize = getBitsSize( version );
		// Rounds up to whole bytes, so 102 bits give 13.
		return bitsSize / 8 + ( ( bitsSize % 8 == 0 ) ? 0 : 1 );
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		// The packet follows the fields before it without byte alignment, and the trailing codes
		// follow the 6-bit index the same way, so all of it is written in bit mode.
		os.writeUB( 16, initialSample );
		os.writeUB( 6, initialIndex );
		for ( int i = 0; i < codeData.length; i++ )
		{
			os.writeUB( 8, codeData[i] & 0xFF );
		}
	}
}
