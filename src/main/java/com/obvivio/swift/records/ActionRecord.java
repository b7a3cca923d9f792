/*
 * Base for SWF action records: a one-byte action code, then, for codes 0x80 and above only, a
 * 16-bit length. getSize counts those header bytes plus the length, while write emits only the
 * header. read just stores the given data size.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfReadable;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public abstract class ActionRecord implements SwfWritable, SwfReadable,
		SwfConstants
{

	protected int actionCode;

	protected int length;

	public ActionRecord( int actionCode )
	{
		this.actionCode = actionCode;
	}

	public int getActionCode( )
	{
		return actionCode;
	}

	/**
	 * @return the data length; only action codes from 0x80 on carry one
	 */
	public int getLength( )
	{
		if ( actionCode >= 0x80 )
		{
			return length;
		}
		else
		{
			return 0;
		}
	}

	public void setLength( int length )
	{
		this.length = length;
	}

	public int getSize( int version ) throws IOException
	{
		// Example: code 0x96 with length 5 gives 1 + 2 + 5 = 8 bytes. Code 0x07 gives 1 whatever
		// length holds.
		return 1 + ( ( actionCode >= 0x80 ) ? ( 2 + length ) : 0 );
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		os.writeUI8( actionCode );
		if ( actionCode >= 0x80 )
		{
			os.writeUI16( length );
		}
	}

	public void read( SwfInputStream is, int dataSize ) throws IOException
	{
		this.length = dataSize;
	}

	public String toString( )
	{
		String name = getClass( ).getName( );
		String hex = Integer.toHexString( actionCode );
		// Pads to two digits, so code 7 prints as [0x07] followed by the simple class name.
		if ( hex.length( ) == 1 )
		{
			hex = "0" + hex;
		}
		return "[0x" + hex + "]"
				+ name.substring( name.lastIndexOf( '.' ) + 1 );
	}

}
