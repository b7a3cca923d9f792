/*
 * Keeps an ordered list of Filter records and writes it behind a one-byte count. read rebuilds the
 * list by calling Filter.read once for each counted entry.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FilterList implements SwfWritable
{
	private List<Filter> filters;

	public FilterList()
	{
		filters = new ArrayList<Filter>(); 
	}
	
	public void addFilter(Filter filter){ filters.add(filter); }
	public Filter get(int i){ return filters.get(i); }
	public int size(){ return filters.size(); }

	public int getSize(int version) throws IOException
	{
		// One byte for the count, then the size of each filter in turn.
		int totalSize = 1;
		for(int i = 0; i < filters.size(); i++)
			totalSize += get(i).getSize(version);
		return totalSize;
	}

	public void write(SwfOutputStream os) throws IOException
	{
		// The count is a single UI8, so only lists of up to 255 filters round-trip.
		os.writeUI8(filters.size());
		for(int i = 0; i < filters.size(); i++)
			get(i).write(os);
	}

	public static FilterList read(SwfInputStream is) throws IOException
	{
		int size = is.readUI8();
		FilterList fl = new FilterList();
		for(int i = 0; i < size; i++)
			fl.addFilter(Filter.read(is));
		return fl;
	}
}
