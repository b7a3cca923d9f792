/*
 * Compresses another writable with zlib at best compression and emits only the compressed bytes.
 * Both getSize and write go through ensureData, so whichever runs first compresses the wrapped
 * writable and caches the result. The version given to that first call is the one used for
 * encoding. Later changes to the wrapped writable are not reflected.
 */
package com.obvivio.swift.io;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes the zlib-compressed form of another writable.
 */
public class ZlibWritable implements SwfWritable
{

	private SwfWritable writable;

	private byte[] zlibData;

	public ZlibWritable( SwfWritable data )
	{
		writable = data;
	}

	/**
	 * Compresses the wrapped data once and caches the result.
	 */
	private void ensureData( int version ) throws IOException
	{
		if ( zlibData == null )
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream( );
			SwfOutputStream sos = new SwfOutputStream( version,
					new BufferedOutputStream( new DeflaterOutputStream( baos,
							new Deflater( Deflater.BEST_COMPRESSION ) ) ) );
			sos.write( writable );
			sos.close( );
			zlibData = baos.toByteArray( );
		}
	}

	public int getSize( int version ) throws IOException
	{
		ensureData( version );
		return zlibData.length;
	}

	public void write( SwfOutputStream os ) throws IOException
	{
		ensureData( os.getVersion( ) );
		os.write( zlibData );
	}
}
