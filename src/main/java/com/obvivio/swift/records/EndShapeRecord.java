package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * Terminates a shape record list as six zero bits: the type bit followed by five zero flag bits.
 */
public class EndShapeRecord extends ShapeRecord
{
	public EndShapeRecord()
	{
		super(NON_EDGE_RECORD);
	}
	
	public int getBitsSize(int version){ return 6; }// 0x00000 6 bits

	public int getSize(int version) throws IOException
	{
		return 0;// use "BitsSize" because this does not align on byte-boundaries
	}
	
	public void write(SwfOutputStream os) throws IOException
	{
		os.writeUB(1, type);
		os.writeUB(5, 0L);// 5 end bits
	}
}
