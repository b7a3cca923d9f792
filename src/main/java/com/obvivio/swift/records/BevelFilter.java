/*
 * Holds a bevel filter's shadow and highlight colors, blur, angle, distance, strength, three flags
 * and pass count. write and read handle them in the same fixed order. read builds the object
 * through the private constructor and fills its fields directly.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class BevelFilter extends BaseFilter
{

	private Rgba shadowColor;

	private Rgba highlightColor;

	private double blurX;

	private double blurY;

	private double angle;

	private double distance;

	private double strength;

	private boolean isInnerShadow;

	private boolean isKnockout;

	private boolean isOnTop;

	private int passes;

	private BevelFilter( )
	{
	}

	public BevelFilter( Rgba shadowColor, Rgba highlightColor, double blurX,
			double blurY, double angle, double distance, double strength,
			boolean isInnerShadow, boolean isKnockout, boolean isOnTop,
			int passes )
	{
		this.shadowColor = shadowColor;
		this.highlightColor = highlightColor;
		this.blurX = blurX;
		this.blurY = blurY;
		this.angle = angle;
		this.distance = distance;
		this.strength = strength;
		this.isInnerShadow = isInnerShadow;
		this.isKnockout = isKnockout;
		this.isOnTop = isOnTop;
		this.passes = passes;
	}

	public int getFilterId( )
	{
		return FILTER_BEVELFILTER;
	}

	public int getSize( int version ) throws IOException
	{
		// The 19 bytes are four FIXED values of 4 bytes each, a 2-byte FIXED8 strength and one
		// byte of flags. The two colors add their own sizes.
		return shadowColor.getSize( version ) + highlightColor.getSize( version )
				+ 19;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		os.write( shadowColor );
		os.write( highlightColor );
		os.writeFIXED( blurX );
		os.writeFIXED( blurY );
		os.writeFIXED( angle );
		os.writeFIXED( distance );
		os.writeFIXED8( strength );
		os.writeUB( 1, isInnerShadow ? 1 : 0 ); // is inner shadow
		os.writeUB( 1, isKnockout ? 1 : 0 ); // is knockout
		// The composite source bit is always written as 1 and is skipped on read, so no field
		// holds it.
		os.writeUB( 1, 1 ); // is composite source
		os.writeUB( 1, isOnTop ? 1 : 0 ); // is onTop
		// The 1+1+1+1+4 flag bits fill exactly the one byte counted in getSize.
		os.writeUB( 4, passes ); // passes
		os.flushBits( );
	}

	public static BevelFilter read( SwfInputStream is ) throws IOException
	{
		BevelFilter bf = new BevelFilter( );

		bf.shadowColor = Rgba.read( is );
		bf.highlightColor = Rgba.read( is );
		bf.blurX = is.readFIXED( );
		bf.blurY = is.readFIXED( );
		bf.angle = is.readFIXED( );
		bf.distance = is.readFIXED( );
		bf.strength = is.readFIXED8( );
		bf.isInnerShadow = ( is.readUB( 1 ) == 1 );
		bf.isKnockout = ( is.readUB( 1 ) == 1 );
		// Read and discarded, so the remaining flags stay at their positions.
		is.readUB( 1 ); // is composite source
		bf.isOnTop = ( is.readUB( 1 ) == 1 );
		bf.passes = (int) is.readUB( 4 );
		// Matches the flushBits in write after the same 8 flag bits.
		is.cleanBits( );
		
		return bf;
	}
}
