/*
 * Base type for the records inside a shape, each sized in bits; read looks at the leading bits to
 * choose which subclass parses the rest.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public abstract class ShapeRecord implements SwfWritable {

    protected static final int NON_EDGE_RECORD = 0;

    protected static final int EDGE_RECORD = 1;

    protected int type;

    protected ShapeRecord( int type ) {
        this.type = type;
    }

    public abstract int getBitsSize( int version ) throws IOException;

    public static ShapeRecord read( SwfInputStream is, int numFillBits,
            int numLineBits, boolean useRgba, boolean useLineStyle2 )
            throws IOException {
        // A first bit of 0 is a non-edge record, handled by StyleChangeRecord; otherwise a second
        // bit of 0 means a curved edge and 1 a straight one.
        int type = (int) is.readUB( 1 );

        if ( type == NON_EDGE_RECORD ) {
            return StyleChangeRecord.readNonEdgeRecord( is, numFillBits,
                    numLineBits, useRgba, useLineStyle2 );
        }

        boolean isCurve = is.readUB( 1 ) == 0;

        if ( isCurve ) {
            return CurvedEdgeRecord
                    .readEdgeRecord( is, numFillBits, numLineBits, useRgba );
        } else {
            return StraightEdgeRecord.readEdgeRecord( is, numFillBits,
                    numLineBits, useRgba );
        }
    }
}
