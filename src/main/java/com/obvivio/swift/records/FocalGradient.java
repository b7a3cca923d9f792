/*
 * Extends a gradient with a focal point stored as an 8.8 fixed-point value after the base gradient
 * data. getSize, write and read each handle the base part first and then the 2 extra bytes.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class FocalGradient extends Gradient
{
	private double focalPoint;

	public FocalGradient(int spreadMode, int interpolationMode, GradRecord firstRecord, double focalPoint)
	{
		super(spreadMode, interpolationMode, firstRecord);
		this.focalPoint = focalPoint;
	}

	public double getFocalPoint(){ return focalPoint; }

	public int getSize(int version) throws IOException
	{
		return super.getSize(version) + 2;// add SI16 (2 bytes) 8.8 fixed point focal point
	}
	
	public void write(SwfOutputStream os) throws IOException
	{
		super.write(os);
		os.writeFIXED8(focalPoint);
	}

	/**
	 * Reads what write writes: the base gradient, then the focal point.
	 */
	public static FocalGradient read(SwfInputStream is, boolean useRgba) throws IOException
	{
		Gradient base = Gradient.read(is, useRgba);
		// The constructor is given null for the first record, and the records parsed by
		// Gradient.read are moved over on the next line.
		FocalGradient fg = new FocalGradient(base.spreadMode, base.interpolationMode, null, is.readFIXED8());
		fg.gradRecords = base.gradRecords;
		return fg;
	}
}
