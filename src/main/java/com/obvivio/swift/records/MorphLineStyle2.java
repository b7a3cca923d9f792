/*
 * Extended morph line style that adds cap, join and scaling flags, an optional miter limit, and
 * either a colour pair or a MorphFillStyle. write and read share one layout: two widths, a 16-bit
 * flag block, a FIXED8 miter limit only for miter joins, then colours or the fill style as chosen
 * by a flag bit. getSize follows the same branches so its count stays in step with write.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class MorphLineStyle2 extends MorphLineStyle implements SwfConstants {
	private int startCap, endCap, join;
	private boolean noHScale, noVScale, noClose, pixelHinting;
	private double miterLimitFactor;
	private MorphFillStyle fillStyle;

	private MorphLineStyle2() {
		// empty
	}

	public MorphLineStyle2(int startWidth, Rgba startColor, int endWidth, Rgba endColor) {
		super(startWidth, startColor, endWidth, endColor);
	}

	public MorphLineStyle2(int startWidth, int endWidth, MorphFillStyle fillStyle) {
		// Colours are left null; the non-null fillStyle makes getSize and write use the fill style
		// instead of the colours.
		super(startWidth, null, endWidth, null);
		this.fillStyle = fillStyle;
	}

	public MorphFillStyle getFillStyle() {
		return fillStyle;
	}

	public int getStartCap() {
		return startCap;
	}

	public int getEndCap() {
		return endCap;
	}

	public int getJoin() {
		return join;
	}

	public boolean isNoHScale() {
		return noHScale;
	}

	public boolean isNoVScale() {
		return noVScale;
	}

	public boolean isNoClose() {
		return noClose;
	}

	public boolean isUsePixelHinting() {
		return pixelHinting;
	}

	public double getMiterLimitFactor() {
		return miterLimitFactor;
	}

	/**
	 * Set the start cap style.
	 * 
	 * @param style
	 */
	public void setStartCapStyle(int style) {
		startCap = style;
	}

	/**
	 * Set the end cap style.
	 * 
	 * @param style
	 */
	public void setEndCapStyle(int style) {
		endCap = style;
	}

	/**
	 * Set the join style.  A join style of 2 also writes the miter limit factor.
	 * 
	 * @param style
	 */
	public void setJoinStyle(int style) {
		join = style;
	}

	public void setNoHScale(boolean value) {
		this.noHScale = value;
	}

	public void setNoVScale(boolean value) {
		this.noVScale = value;
	}

	public void setNoClose(boolean value) {
		this.noClose = value;
	}

	public void setUsePixelHinting(boolean value) {
		this.pixelHinting = value;
	}

	public void setMiterLimitFactor(double value) {
		this.miterLimitFactor = value;
	}

	@Override
	public int getSize(int version) throws IOException {
		// Six bytes: two 16-bit widths plus the 16 flag bits (2 start cap, 2 join, 4 single flags,
		// 5 reserved, 1 no-close, 2 end cap).
		int totalSize = 6;
		if (this.join == JOIN_MITER_JOIN)
			totalSize += 2;

		if (this.fillStyle == null) {
			totalSize += this.startColor.getSize(version);
			totalSize += this.endColor.getSize(version);
		} else {
			totalSize += this.fillStyle.getSize(version);
		}

		return totalSize;
	}

	@Override
	public void write(SwfOutputStream os) throws IOException {
		os.writeUI16(startWidth);
		os.writeUI16(endWidth);
		os.writeUB(2, startCap);
		os.writeUB(2, join);
		// The has-fill flag is derived from fillStyle rather than stored, so it matches the
		// colour-or-fill branch taken below.
		os.writeUB(1, fillStyle != null ? 1 : 0);
		os.writeUB(1, noHScale ? 1 : 0);
		os.writeUB(1, noVScale ? 1 : 0);
		os.writeUB(1, pixelHinting ? 1 : 0);
		os.writeUB(5, 0);
		os.writeUB(1, noClose ? 1 : 0);
		os.writeUB(2, endCap);
		// Pads the flag bits to a byte boundary so the miter limit and the colours start on whole
		// bytes.
		os.flushBits();
		if (join == JOIN_MITER_JOIN)
			os.writeFIXED8(miterLimitFactor);

		if (fillStyle == null) {
			os.write(startColor);
			os.write(endColor);
		} else
			fillStyle.write(os);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public static MorphLineStyle2 read(SwfInputStream is) throws IOException {
		MorphLineStyle2 mls = new MorphLineStyle2();
		mls.startWidth = is.readUI16();
		mls.endWidth = is.readUI16();
		mls.startCap = (int) is.readUB(2);
		mls.join = (int) is.readUB(2);
		boolean useFillStyle = is.readUB(1) == 1;
		mls.noHScale = is.readUB(1) == 1;
		mls.noVScale = is.readUB(1) == 1;
		mls.pixelHinting = is.readUB(1) == 1;
		is.readUB(5); // reserved, should be 0
		mls.noClose = is.readUB(1) == 1;
		mls.endCap = (int) is.readUB(2);
		// Drops any leftover bit state after the flag block, matching flushBits in write.
		is.cleanBits();

		if (mls.join == JOIN_MITER_JOIN)
			mls.miterLimitFactor = is.readFIXED8();
		
		// The has-fill flag read earlier picks colours or a fill style; only one of the two is set
		// on the result.
		if (!useFillStyle){
			mls.startColor = Rgba.read(is);
			mls.endColor = Rgba.read(is);
		}else{
			mls.fillStyle = MorphFillStyle.read(is);
		}
		return mls;
	}
}
