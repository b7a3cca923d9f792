/*
 * Holds a blur filter's X and Y blur amounts and a pass count. write and read use the same 9-byte
 * layout.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class BlurFilter extends BaseFilter
{

	private double blurX;

	private double blurY;

	private int passes;

	private BlurFilter( )
	{
	}

	public BlurFilter( double blurX, double blurY, int passes )
	{
		this.blurX = blurX;
		this.blurY = blurY;
		this.passes = passes;
	}

	public int getFilterId( )
	{
		return FILTER_BLURFILTER;
	}

	public int getSize( int version ) throws IOException
	{
		// Two 4-byte FIXED values, plus one byte holding 5 pass bits and 3 padding bits.
		return 9;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		os.writeFIXED( blurX );
		os.writeFIXED( blurY );
		os.writeUB( 5, passes ); // passes
		os.writeUB( 3, 0 ); // padding
		os.flushBits( );
	}

	public static BlurFilter read( SwfInputStream is ) throws IOException
	{
		BlurFilter bf = new BlurFilter( );

		bf.blurX = is.readFIXED( );
		bf.blurY = is.readFIXED( );
		bf.passes = (int) is.readUB( 5 );
		// Skips the 3 padding bits so the bit fields end on the byte boundary, as in write.
		is.readUB( 3 );
		is.cleanBits( );
		
		return bf;
	}
}
