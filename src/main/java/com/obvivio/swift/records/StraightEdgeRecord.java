/*
 * Holds a straight edge as a horizontal, vertical or general line with x and y deltas, packed in
 * bits: two leading bits, a 4-bit width, a general flag, a vertical flag only when not general,
 * then just the deltas the line uses. getBitsSize and write run the same width and flag tests, so
 * the counted bits follow what write emits.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

public class StraightEdgeRecord extends ShapeRecord {

    private boolean isGeneral;

    private boolean isVertical;

    private int deltaX;

    private int deltaY;

    public StraightEdgeRecord( boolean isGeneral, boolean isVertical,
            int deltaX, int deltaY ) {
        super( EDGE_RECORD );
        this.isGeneral = isGeneral;
        this.isVertical = isVertical;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    public boolean isGeneral( ) {
        return this.isGeneral;
    }

    public boolean isVertical( ) {
        return this.isVertical;
    }

    public int getDeltaX( ) {
        return this.deltaX;
    }

    public int getDeltaY( ) {
        return this.deltaY;
    }

    @Override
    public int getBitsSize( int version ) {
        // 7 bits: the two leading bits, the 4-bit width and the general flag.
        int totalSize = 7;
        int numbits = SwfUtil.getSignedBitsLength( this.deltaX );
        numbits = Math.max( numbits, SwfUtil.getSignedBitsLength( this.deltaY ) );
        // The stored width is 2 less than the bits each delta takes, and widths under 2 are raised
        // to 2; a widest width of 6 stores 4 and writes each delta in 6 bits.
        numbits = Math.max( 2, numbits ) - 2;

        if ( !this.isGeneral ) {
            totalSize += 1;
        }

        // A general line has both deltas; otherwise the vertical flag picks only y or only x, so
        // with 6-bit deltas a general line is 7 + 12 = 19 bits and a vertical one 7 + 1 + 6 = 14.
        if ( this.isGeneral || !this.isVertical ) {
            totalSize += numbits + 2;
        }

        if ( this.isGeneral || this.isVertical ) {
            totalSize += numbits + 2;
        }

        return totalSize;
    }

    @Override
    public int getSize( int version ) throws IOException {
        // Size is counted in bits through getBitsSize, which is what Shape adds up.
        return 0;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        // The first bit is EDGE_RECORD, and the next bit of 1 is what ShapeRecord.read takes as a
        // straight, not curved, edge.
        os.writeUB( 1, this.type );
        os.writeUB( 1, 1 ); // Edge record = 1

        int numbits = SwfUtil.getSignedBitsLength( this.deltaX );
        numbits = Math.max( numbits, SwfUtil.getSignedBitsLength( this.deltaY ) );
        numbits = Math.max( 2, numbits ) - 2;
        os.writeUB( 4, numbits );
        os.writeUB( 1, this.isGeneral ? 1 : 0 );

        if ( !this.isGeneral ) {
            os.writeUB( 1, this.isVertical ? 1 : 0 );
        }

        if ( this.isGeneral || !this.isVertical ) {
            os.writeSB( numbits + 2, this.deltaX );
        }

        if ( this.isGeneral || this.isVertical ) {
            os.writeSB( numbits + 2, this.deltaY );
        }
    }

    /**
     * Read an EdgeRecord
     * 
     * @param is
     * @param numFillBits
     * @param numLineBits
     * @return
     * @throws IOException
     */
    static StraightEdgeRecord readEdgeRecord( SwfInputStream is,
            int numFillBits, int numLineBits, boolean useRgba )
            throws IOException {
        // ShapeRecord.read has already used the two leading bits, so reading starts at the width.
        int numBits = (int) is.readUB( 4 );
        boolean isGeneral = is.readUB( 1 ) == 1;
        boolean isVertical = false;
        int deltaX = 0;
        int deltaY = 0;

        if ( !isGeneral ) {
            isVertical = is.readUB( 1 ) == 1;
        }

        if ( isGeneral || !isVertical ) {
            deltaX = (int) is.readSB( numBits + 2 );
        }

        if ( isGeneral || isVertical ) {
            deltaY = (int) is.readSB( numBits + 2 );
        }

        return new StraightEdgeRecord( isGeneral, isVertical, deltaX, deltaY );
    }
}
