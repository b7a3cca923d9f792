/*
 * Holds a list of shape records after two 4-bit style index widths, and measures it in bits
 * because records are packed without byte alignment. getBitsSize adds each record's bits plus the
 * padding a style change with new styles needs, getSize rounds that up to bytes, and write emits
 * the widths, the records and a final flush. read spends a caller-given bit budget record by
 * record.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Shape implements SwfWritable {

    protected int numFillBits;

    protected int numLineBits;

    protected List<ShapeRecord> records;

    protected Shape( int numFillBits, int numLineBits ) {
        this.numFillBits = numFillBits;
        this.numLineBits = numLineBits;
        this.records = new ArrayList<ShapeRecord>( );
    }

    public Shape( int numFillBits, int numLineBits, ShapeRecord firstRecord ) {
        this.numFillBits = numFillBits;
        this.numLineBits = numLineBits;
        this.records = new ArrayList<ShapeRecord>( );
        this.records.add( firstRecord );
    }

    /**
     * Returns an unmodifiable view of the shape records.
     * 
     * @return
     */
    public List<ShapeRecord> getShapeRecords( ) {
        return Collections.unmodifiableList( this.records );
    }

    public void addShapeRecord( ShapeRecord record ) {
        this.records.add( record );
    }

    public void addShapeRecord( Collection<ShapeRecord> recs ) {
        this.records.addAll( recs );
    }

    public int getBitsSize( int version ) throws IOException {
        int totalSize = 0;

        for ( int i = 0; i < this.records.size( ); i++ ) {
            ShapeRecord record = this.records.get( i );
            totalSize += record.getBitsSize( version );
            // New style arrays start on a byte boundary, so the bits that pad up to it count too.
            if ( record instanceof StyleChangeRecord && ( (StyleChangeRecord) record ).isUseNewStyle( ) ) {
                StyleChangeRecord change = (StyleChangeRecord) record;
                int styleBits = ( change.getNewFillStyles( ).getSize( version )
                        + change.getNewLineStyles( ).getSize( version ) + 1 ) * 8;
                // The running total minus the style bytes, plus the 8 width bits, is where the
                // arrays begin, and the gap up to the next multiple of 8 is added; with totalSize
                // 30 and styleBits 16, (8 + 30 - 16) % 8 is 6, so 2 bits are added.
                totalSize += ( 8 - ( 8 + totalSize - styleBits ) % 8 ) % 8;
            }
        }

        // The extra 8 bits are the two 4-bit width fields written before the records.
        return totalSize + 8;
    }

    @Override
    public int getSize( int version ) throws IOException {
        return (int) Math.ceil( this.getBitsSize( version ) / 8.0 );
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        os.writeUB( 4, this.numFillBits );
        os.writeUB( 4, this.numLineBits );

        for ( int i = 0; i < this.records.size( ); i++ ) {
            this.records.get( i ).write( os );
        }

        // The flush pads the last partial byte, which is why getSize rounds up.
        os.flushBits( );
    }

    /**
     * Read a Shape record.
     * 
     * @param is
     * @param bitSize
     * @return
     * @throws IOException
     */
    public static Shape read( SwfInputStream is, long bitSize )
            throws IOException {
        int numFillBits = (int) is.readUB( 4 );
        int numLineBits = (int) is.readUB( 4 );

        int version = is.getVersion( );
        Shape sp = new Shape( numFillBits, numLineBits );
        // The budget loses the 8 width bits just read; the loop ends at an end record or once 5
        // bits or fewer remain.
        bitSize -= 8;
        ShapeRecord sr;

        while ( bitSize > 5 ) {
            sr = ShapeRecord.read( is, numFillBits, numLineBits, false, false );
            sp.records.add( sr );
            bitSize -= sr.getBitsSize( version );

            if ( sr instanceof EndShapeRecord ) {
                break;
            }
        }

        // Drops any leftover bits so the next read starts on a whole byte.
        is.cleanBits( );

        return sp;
    }
}
