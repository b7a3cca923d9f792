/*
 * Extends the shape with a fill style array and a line style array that come before the widths and
 * records. write puts both arrays first and then the shape part, getBitsSize adds the arrays'
 * bytes as bits to the shape's count, and read parses arrays, widths, then records within a bit
 * budget. Null arrays given to either constructor become empty ones, so the getters and write
 * never see null.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;
import java.util.List;

public class ShapeWithStyle extends Shape {

    private FillStyleArray fills;

    private LineStyleArray lines;

    public ShapeWithStyle( FillStyleArray fills, LineStyleArray lines,
            int numFillBits, int numLineBits, ShapeRecord firstRecord ) {
        super( numFillBits, numLineBits, firstRecord );

        if ( fills == null ) {
            this.fills = new FillStyleArray( );
        } else {
            this.fills = fills;
        }

        if ( lines == null ) {
            this.lines = new LineStyleArray( );
        } else {
            this.lines = lines;
        }
    }

    public ShapeWithStyle( FillStyleArray fills, LineStyleArray lines,
            int numFillBits, int numLineBits, List<ShapeRecord> records ) {
        super( numFillBits, numLineBits );

        // A null list leaves the shape with no records instead of failing.
        if ( records != null ) {
            this.records.addAll( records );
        }

        if ( fills == null ) {
            this.fills = new FillStyleArray( );
        } else {
            this.fills = fills;
        }

        if ( lines == null ) {
            this.lines = new LineStyleArray( );
        } else {
            this.lines = lines;
        }
    }

    /**
     * The array of fill styles.
     * 
     * @return
     */
    public FillStyleArray getFillStyles( ) {
        return this.fills;
    }

    /**
     * The array of line styles.
     * 
     * @return
     */
    public LineStyleArray getLineStyles( ) {
        return this.lines;
    }

    @Override
    public int getBitsSize( int version ) throws IOException {
        // Each array's size comes in bytes, so it is turned into bits before being added to the
        // shape's bit count.
        return super.getBitsSize( version ) + fills.getSize( version ) * 8
                + lines.getSize( version ) * 8;
    }

    @Override
    public int getSize( int version ) throws IOException {
        return (int) Math.ceil( this.getBitsSize( version ) / 8.0 );
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        // The arrays have to go before the widths and records, the order read expects.
        this.fills.write( os );
        this.lines.write( os );

        super.write( os );
    }

    /**
     * Read a ShapeWithStyle record.
     * 
     * @param is
     * @param bitSize
     * @return
     * @throws IOException
     */
    public static ShapeWithStyle read( SwfInputStream is, int bitSize,
            boolean useRgba, boolean useLineStyle2 ) throws IOException {
        FillStyleArray fsa = FillStyleArray.read( is, useRgba );
        LineStyleArray lsa = LineStyleArray.read( is, useRgba, useLineStyle2 );

        int numFillBits = (int) is.readUB( 4 );
        int numLineBits = (int) is.readUB( 4 );

        int version = is.getVersion( );
        ShapeWithStyle sp = new ShapeWithStyle( fsa, lsa, numFillBits,
                numLineBits, (List<ShapeRecord>) null );
        // The arrays' bytes plus 1 byte for the two 4-bit widths come off the budget as bits;
        // arrays of 10 and 4 bytes remove 120 bits.
        bitSize -= ( fsa.getSize( version ) + lsa.getSize( version ) + 1 ) * 8;
        ShapeRecord sr;

        // Five bits or fewer can only be padding, so the loop stops there. It also stops after an
        // end record, and a style change with new styles brings the index widths that follow it.
        while ( bitSize > 5 ) {
            sr = ShapeRecord.read( is, numFillBits, numLineBits, useRgba,
                    useLineStyle2 );
            sp.records.add( sr );
            bitSize -= sr.getBitsSize( version );

            if ( sr instanceof EndShapeRecord ) {
                break;
            }
            if ( sr instanceof StyleChangeRecord && ( (StyleChangeRecord) sr ).isUseNewStyle( ) ) {
                // Records after a style change with new styles are read with its widths, so the
                // loop carries them forward.
                numFillBits = ( (StyleChangeRecord) sr ).newNumFillBits;
                numLineBits = ( (StyleChangeRecord) sr ).newNumLineBits;
            }
        }

        // Drops leftover bits after the records, as the shape's write ends with a flush.
        is.cleanBits( );

        return sp;
    }
}
