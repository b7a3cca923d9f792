/*
 * Models a curved shape edge as four signed deltas (control point and anchor) packed into a bit
 * field that does not align on bytes. getBitsSize and write compute the field width the same way:
 * the widest signed length of the four values, stored minus two in a 4-bit count. getSize returns
 * 0, so callers must size this record with getBitsSize. readEdgeRecord expects the stream to be
 * past the leading type and flag bits.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

public class CurvedEdgeRecord extends ShapeRecord
{
	private int controlDeltaX, controlDeltaY, anchorDeltaX, anchorDeltaY;

	public CurvedEdgeRecord(int controlDeltaX, int controlDeltaY, int anchorDeltaX, int anchorDeltaY)
	{
		super(EDGE_RECORD);
		this.controlDeltaX = controlDeltaX;
		this.controlDeltaY = controlDeltaY;
		this.anchorDeltaX = anchorDeltaX;
		this.anchorDeltaY = anchorDeltaY;
	}
	
	public int getControlDeltaX(){ return controlDeltaX; }
	public int getControlDeltaY(){ return controlDeltaY; }
	public int getAnchorDeltaX(){ return anchorDeltaX; }
	public int getAnchorDeltaY(){ return anchorDeltaY; }

	public int getBitsSize(int version) throws IOException
	{
		// The 6 bits are the type bit, the 0 bit that write emits next, and the 4-bit width count.
		int totalSize = 6;
		
		// Get number of bits minus two
		int numbits = SwfUtil.getSignedBitsLength(controlDeltaX);
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(controlDeltaY));
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(anchorDeltaX));
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(anchorDeltaY));
		// The minimum width is 2 bits. If the widest delta needs 5 bits, numbits is 3 and the
		// record takes 6 + 5*4 = 26 bits.
		numbits = Math.max(2, numbits) - 2;// Omit the two 00 bits
		
		// Each of the four deltas takes numbits + 2 bits.
		totalSize += ((numbits + 2) * 4);
		return totalSize;
	}

	public int getSize(int version) throws IOException
	{
		return 0;// use "BitsSize" because this does not align on byte-boundaries
	}
	
	public void write(SwfOutputStream os) throws IOException
	{
		os.writeUB(1, type);
		os.writeUB(1, 0L);
		
		// Get number of bits minus two
		int numbits = SwfUtil.getSignedBitsLength(controlDeltaX);
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(controlDeltaY));
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(anchorDeltaX));
		numbits = Math.max(numbits, SwfUtil.getSignedBitsLength(anchorDeltaY));
		numbits = Math.max(2, numbits) - 2;// Omit the two 00 bits
		
		// The count field has 4 bits, so numbits can be 0 to 15 and each delta can be at most 17
		// bits wide.
		os.writeUB(4, numbits);
		os.writeSB(numbits+2, controlDeltaX);
		os.writeSB(numbits+2, controlDeltaY);
		os.writeSB(numbits+2, anchorDeltaX);
		os.writeSB(numbits+2, anchorDeltaY);
	}

	/**
	 * Starts at the 4-bit width count, so the caller must already have consumed the type bit and
	 * the flag bit that write emits. The fill, line and color arguments are not read here.
	 */
	static CurvedEdgeRecord readEdgeRecord(SwfInputStream is, int numFillBits, int numLineBits, boolean useRgba) throws IOException
	{
		int numBits = (int)is.readUB(4);
		int controlDeltaX = (int)is.readSB(numBits+2);
		int controlDeltaY = (int)is.readSB(numBits+2);
		int anchorDeltaX = (int)is.readSB(numBits+2);
		int anchorDeltaY = (int)is.readSB(numBits+2);
		return new CurvedEdgeRecord(controlDeltaX, controlDeltaY, anchorDeltaX, anchorDeltaY);
	}
}
