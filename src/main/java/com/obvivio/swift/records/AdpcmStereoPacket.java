/*
 * Holds one stereo ADPCM packet: a 16-bit initial sample and a 6-bit index for the left channel,
 * then the same for the right, then 8-bit codes.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class AdpcmStereoPacket extends AdpcmPacket
{

	private int initialSampleLeft;

	private int initialIndexLeft;

	private int initialSampleRight;

	private int initialIndexRight;

	private byte[] codeData;

	public AdpcmStereoPacket( int initialSampleLeft, int initialIndexLeft,
			int initialSampleRight, int initialIndexRight, byte[] codeData )
	{
		this.initialSampleLeft = initialSampleLeft;
		this.initialIndexLeft = initialIndexLeft;
		this.initialSampleRight = initialSampleRight;
		this.initialIndexRight = initialIndexRight;
		this.codeData = codeData;
	}

	public int getBitsSize( int version ) throws IOException
	{
		// The two samples and two indexes take 44 bits, counted here as 4*8+12. Example: 3 code
		// bytes give 7*8+12 = 68 bits.
		return ( codeData.length + 4 ) * 8 + 12;
	}

	public int getSize( int version ) throws IOException
	{
		int bitsSize = getBitsSize( version );
		// Rounds up to whole bytes, so 68 bits become 9 bytes.
		return bitsSize / 8 + ( ( bitsSize % 8 == 0 ) ? 0 : 1 );
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		// Written in bit mode throughout, as the packet is packed without byte alignment.
		os.writeUB( 16, initialSampleLeft );
		os.writeUB( 6, initialIndexLeft );
		os.writeUB( 16, initialSampleRight );
		os.writeUB( 6, initialIndexRight );
		for ( int i = 0; i < codeData.length; i++ )
		{
			// Masking maps a negative byte to 0-255 before it is written as 8 bits.
			os.writeUB( 8, codeData[i] & 0xFF );
		}
	}
}
