/*
 * Keeps an ordered list of fill styles and writes it behind a count that can be extended. addStyle
 * hands out 1-based ids and reuses the id of an equal style already present. getSize and write
 * follow the same count rule, and read rebuilds the list from it.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FillStyleArray implements SwfWritable
{
	private List<FillStyle> styles;

	public FillStyleArray()
	{
		styles = new ArrayList<FillStyle>();
	}
	
	/**
	 * Returns 0 for null. For example, adding A gives 1, adding B gives 2, and adding a style
	 * equal to A gives 1 again without growing the list.
	 */
	public int addStyle(FillStyle style)
	{
		if(style == null)
			return 0;
		
		// Return style id to reuse matching style
		for(int i = 0; i < styles.size(); i++)
		{
			FillStyle fs = styles.get(i);
			if(fs.equals(style))
				return i+1;
		}
		
		styles.add(style);
		return styles.size();
	}
	
	public FillStyle get(int i){ return styles.get(i); }
	public int size(){ return styles.size(); }

	public int getSize(int version) throws IOException
	{
		int totalSize = 1;
		// A count of 255 or more is written as the byte 255 followed by a UI16. For example, 300
		// styles take 1 + 2 count bytes.
		if(styles.size() >= 255)
			totalSize += 2;// Extra two bytes if 255 is specified
		for(int i = 0; i < styles.size(); i++)
			totalSize += styles.get(i).getSize(version);
		return totalSize;
	}
	
	public void write(SwfOutputStream os) throws IOException
	{
		int count = styles.size();
		// The extended count is a UI16, so only lists of up to 65535 styles round-trip.
		if(count >= 255)
		{
			os.writeUI8(255);
			os.writeUI16(count);
		}
		else
			os.writeUI8(count);
		
		for(int i = 0; i < count; i++)
			styles.get(i).write(os);
	}
	
	public static FillStyleArray read(SwfInputStream is, boolean useRgba) throws IOException
	{
		int count = is.readUI8();
		// 255 marks that the real count follows as a UI16.
		if(count == 255)
			count = is.readUI16();
		FillStyleArray fsa = new FillStyleArray();
		for(int i = 0; i < count; i++)
			fsa.styles.add(FillStyle.read(is, useRgba));
		return fsa;
	}
}
