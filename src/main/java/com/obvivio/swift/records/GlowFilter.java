/*
 * Holds a glow filter's color, blur, strength, two flags and pass count, and converts them to and
 * from the stream. write and read follow the same order: the RGBA color, two 16.16 FIXED blurs, an
 * 8.8 strength, then one flag byte, which is flushed or cleaned afterwards. read fills a blank
 * instance from the private constructor.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class GlowFilter extends BaseFilter
{
	private Rgba glowColor;

	private double blurX, blurY, strength;

	private boolean isInnerGlow, isKnockout;

	private int passes;
	 
	private GlowFilter(){}

	public GlowFilter(Rgba glowColor,
		double blurX,
		double blurY,
		double strength,
		boolean isInnerGlow,
		boolean isKnockout,
		int passes)
	{
		this.glowColor = glowColor;
		this.blurX = blurX;
		this.blurY = blurY;
		this.strength = strength;
		this.isInnerGlow = isInnerGlow;
		this.isKnockout = isKnockout;
		this.passes = passes;
	}

	public int getFilterId(){ return FILTER_GLOWFILTER; } 

	public int getSize(int version) throws IOException
	{
		// The 11 bytes are two 4-byte FIXED blurs, one 2-byte FIXED8 strength and one byte of
		// flags and passes.
		return glowColor.getSize(version) + 11;
	}

	public void write(SwfOutputStream os) throws IOException
	{
		os.write(glowColor);
		os.writeFIXED(blurX);
		os.writeFIXED(blurY);
		os.writeFIXED8(strength);
		os.writeUB(1, isInnerGlow ? 1L : 0L);
		os.writeUB(1, isKnockout ? 1L : 0L);
		// Composite source is written as 1 and discarded on read, so the object does not keep it.
		os.writeUB(1, 1L);// composite source
		// Passes get 5 bits, so only values 0 to 31 fit.
		os.writeUB(5, passes);
		os.flushBits();
	}

	public static GlowFilter read(SwfInputStream is) throws IOException
	{
		GlowFilter gf = new GlowFilter();
		gf.glowColor = Rgba.read(is);
		gf.blurX = is.readFIXED();
		gf.blurY = is.readFIXED();
		gf.strength = is.readFIXED8();
		gf.isInnerGlow = is.readUB(1) == 1L;
		gf.isKnockout = is.readUB(1) == 1L;
		is.readUB(1);// composite source
		gf.passes = (int)is.readUB(5);
		// Three flag bits and 5 pass bits complete one byte before cleanBits realigns.
		is.cleanBits();
		return gf;
	}
}
