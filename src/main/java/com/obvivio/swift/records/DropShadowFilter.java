/*
 * Holds a drop shadow filter's color, blur, angle, distance, strength, two flags and pass count,
 * and converts them to and from the stream. write and read walk the same order: the RGBA color,
 * four 16.16 FIXED values, one 8.8 strength, then a flag byte, which is flushed or cleaned
 * afterwards. read fills a blank instance built by the private constructor.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class DropShadowFilter extends BaseFilter
{
	private Rgba dropShadowColor;

	private double blurX, blurY, angle, distance, strength;

	private boolean isInnerShadow, isKnockout;

	private int passes;

	private DropShadowFilter(){}

	public DropShadowFilter(Rgba shadowColor,
		double blurX,
		double blurY,
		double angle,
		double distance,
		double strength,
		boolean isInnerShadow,
		boolean isKnockout,
		int passes)
	{
		this.dropShadowColor = shadowColor;
		this.blurX = blurX;
		this.blurY = blurY;
		this.angle = angle;
		this.distance = distance;
		this.strength = strength;
		this.isInnerShadow = isInnerShadow;
		this.isKnockout = isKnockout;
		this.passes = passes;
	}

	public int getFilterId(){ return FILTER_DROPSHADOWFILTER; }

	public int getSize(int version) throws IOException
	{
		// The 19 bytes are four 4-byte FIXED values, one 2-byte FIXED8 and one byte of flags and
		// passes.
		return dropShadowColor.getSize(version) + 19;
	}

	public void write(SwfOutputStream os) throws IOException
	{
		os.write(dropShadowColor);
		os.writeFIXED(blurX);
		os.writeFIXED(blurY);
		os.writeFIXED(angle);
		os.writeFIXED(distance);
		os.writeFIXED8(strength);
		os.writeUB(1, isInnerShadow ? 1L : 0L);
		os.writeUB(1, isKnockout ? 1L : 0L);
		// The composite-source bit is written as 1 and discarded on read, so it is not kept in the
		// object.
		os.writeUB(1, 1L);// composite source
		// Passes get 5 bits, so only values 0 to 31 fit.
		os.writeUB(5, passes);
		os.flushBits();
	}

	public static DropShadowFilter read(SwfInputStream is) throws IOException
	{
		DropShadowFilter df = new DropShadowFilter();
		df.dropShadowColor = Rgba.read(is);
		df.blurX = is.readFIXED();
		df.blurY = is.readFIXED();
		df.angle = is.readFIXED();
		df.distance = is.readFIXED();
		df.strength = is.readFIXED8();
		df.isInnerShadow = is.readUB(1) == 1L;
		df.isKnockout = is.readUB(1) == 1L;
		is.readUB(1);// composite source
		df.passes = (int)is.readUB(5);
		// The three flag bits and 5 pass bits make one byte; cleanBits realigns after it.
		is.cleanBits();
		return df;
	}
}
