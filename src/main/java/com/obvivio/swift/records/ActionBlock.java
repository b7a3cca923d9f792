/*
 * Keeps an ordered list of action records tied to one SWF version and sums their encoded sizes.
 * getRecords returns the live list, so callers fill the block through it. getSize recomputes the
 * total on each call, and an empty list gives 0.
 */
package com.obvivio.swift.records;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ActionBlock
{

	protected int version;

	protected List<ActionRecord> records;

	public ActionBlock( int version )
	{
		records = new ArrayList<ActionRecord>( );
		this.version = version;
	}

	protected static int getRecordsSize( List<ActionRecord> recs, int version )
			throws IOException
	{
		int size = 0;
		for ( int i = 0; i < recs.size( ); i++ )
		{
			ActionRecord ar = recs.get( i );
			size += ar.getSize( version );
		}
		return size;
	}

	public List<ActionRecord> getRecords( ) throws IOException
	{
		return records;
	}

	public int getSize( ) throws IOException
	{
		return getRecordsSize( records, version );
	}
}
