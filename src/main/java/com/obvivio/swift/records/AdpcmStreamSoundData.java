/*
 * Stream variant of ADPCM sound data, with identical layout and sizing.
 */
package com.obvivio.swift.records;

public class AdpcmStreamSoundData extends AdpcmSoundData
{
	public AdpcmStreamSoundData( int codeSize, AdpcmPacket firstPacket )
	{
		super( codeSize, firstPacket );
	}
}
