/*
 * Wraps one BaseFilter and writes it behind its one-byte filter id. read takes that id and hands
 * the rest of the stream to the matching filter class's reader. getSize adds the id byte to the
 * inner filter's size.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class Filter implements SwfWritable, SwfConstants
{
	private BaseFilter base;

	public Filter(BaseFilter base)
	{
		this.base = base;
	}
	
	public BaseFilter getBaseFilter(){ return base; }

	public int getSize(int version) throws IOException
	{
		return 1 + base.getSize(version);
	}

	public void write(SwfOutputStream os) throws IOException
	{
		os.writeUI8(base.getFilterId());
		base.write(os);
	}
	
	public static Filter read(SwfInputStream is) throws IOException
	{
		int id = is.readUI8();
		// An id that matches no case leaves base null and raises an unchecked RuntimeException
		// rather than IOException, after the id byte has been consumed.
		BaseFilter base = null;
		switch(id)
		{
			case FILTER_DROPSHADOWFILTER: base = DropShadowFilter.read(is); break;
			case FILTER_BLURFILTER: base = BlurFilter.read(is); break;
			case FILTER_GLOWFILTER: base = GlowFilter.read(is); break;
			case FILTER_BEVELFILTER: base = BevelFilter.read(is); break;
			case FILTER_GRADIENTGLOWFILTER: base = GradientGlowFilter.read(is); break;
			case FILTER_CONVOLUTIONFILTER: base = ConvolutionFilter.read(is); break;
			case FILTER_COLORMATRIXFILTER: base = ColorMatrixFilter.read(is); break;
			case FILTER_GRADIENTBEVELFILTER: base = GradientBevelFilter.read(is); break;
		}
		if(base == null)
			throw new RuntimeException("the filter type [" + id + "] is not recognized");
		return new Filter(base);
	}
}
