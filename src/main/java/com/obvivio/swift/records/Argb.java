/*
 * Color with alpha that writes and reads the alpha byte before red, green and blue, making it one
 * byte larger than its base.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class Argb extends Rgb
{

	private int alpha;

	public Argb( int alpha, int red, int green, int blue )
	{
		super( red, green, blue );
		this.alpha = alpha;
	}

	public int getAlpha( )
	{
		return alpha;
	}

	public int getSize( int version )
	{
		return super.getSize( version ) + 1;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		os.writeUI8( alpha );
		super.write( os );
	}

	public int hashCode( )
	{
		// Packs the four channels into one int. Example: alpha 0x80, red 1, green 2, blue 3 gives
		// 0x80010203.
		return ( ( alpha & 0xFF ) << 24 ) | ( ( r & 0xFF ) << 16 )
				| ( ( g & 0xFF ) << 8 ) | ( b & 0xFF );
	}

	public boolean equals( Object obj )
	{
		// Besides matching channels, obj's class must accept this object as an instance, so obj
		// must be of this object's class or a superclass of it.
		if ( obj instanceof Argb && obj.getClass( ).isInstance( this ) )
		{
			Argb that = (Argb) obj;
			return r == that.r && g == that.g && b == that.b
					&& alpha == that.alpha;
		}
		return false;
	}

	public String toString( )
	{
		return "{alpha: " + alpha + ", red: " + r + ", green: " + g
				+ ", blue: " + b + "}";
	}

	public static Argb read( SwfInputStream is ) throws IOException
	{
		int a = is.readUI8( );
		int r = is.readUI8( );
		int g = is.readUI8( );
		int b = is.readUI8( );
		return new Argb( a, r, g, b );
	}
}
