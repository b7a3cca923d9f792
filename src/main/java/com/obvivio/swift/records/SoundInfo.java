/*
 * Holds sound playback options as a flag byte followed by only the optional fields whose flags are
 * set: in point, out point, loop count and a counted list of envelope points. Each setter turns
 * its flag on along with its value, and the envelope flag follows from the list being non-empty,
 * so getSize and write agree on which fields are present. read sets the flags straight from the
 * stream and reads the fields in the same order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundInfo implements SwfWritable {

    private boolean syncStop;

    private boolean syncNoMultiple;

    private boolean hasLoop;

    private boolean hasInPoint;

    private boolean hasOutPoint;

    private long inPoint;

    private long outPoint;

    private int loopCount;

    private List<SoundEnvelope> envelopeRecords;

    public SoundInfo( boolean syncStop, boolean syncNoMultiple ) {
        this.syncStop = syncStop;
        this.syncNoMultiple = syncNoMultiple;
        this.envelopeRecords = new ArrayList<SoundEnvelope>( );
    }

    public void setLoopCount( int loopCount ) {
        this.hasLoop = true;
        this.loopCount = loopCount;
    }

    public void setInPoint( long point ) {
        this.hasInPoint = true;
        this.inPoint = point;
    }

    public void setOutPoint( long point ) {
        this.hasOutPoint = true;
        this.outPoint = point;
    }

    public void addEnvelopeRecord( SoundEnvelope record ) {
        this.envelopeRecords.add( record );
    }

    @Override
    public int getSize( int version ) throws IOException {
        // One flag byte, then 4 per point, 2 for the loop count, and a count byte plus 8 per
        // envelope; an in point with two envelopes gives 1 + 4 + 1 + 16 = 22.
        int totalSize = 1;

        if ( this.hasInPoint ) {
            totalSize += 4;
        }

        if ( this.hasOutPoint ) {
            totalSize += 4;
        }

        if ( this.hasLoop ) {
            totalSize += 2;
        }

        if ( this.envelopeRecords.size( ) > 0 ) {
            totalSize++;

            for ( int i = 0; i < this.envelopeRecords.size( ); i++ ) {
                totalSize += this.envelopeRecords.get( i ).getSize( version );
            }
        }

        return totalSize;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        // The eight flag bits are two zero bits, then syncStop, syncNoMultiple, envelope, loop,
        // out point and in point; the flush closes the byte before the byte-aligned fields.
        os.writeUB( 2, 0 );
        os.writeUB( 1, this.syncStop ? 1 : 0 );
        os.writeUB( 1, this.syncNoMultiple ? 1 : 0 );
        os.writeUB( 1, this.envelopeRecords.size( ) > 0 ? 1 : 0 );
        os.writeUB( 1, this.hasLoop ? 1 : 0 );
        os.writeUB( 1, this.hasOutPoint ? 1 : 0 );
        os.writeUB( 1, this.hasInPoint ? 1 : 0 );
        os.flushBits( );

        if ( this.hasInPoint ) {
            os.writeUI32( this.inPoint );
        }

        if ( this.hasOutPoint ) {
            os.writeUI32( this.outPoint );
        }

        if ( this.hasLoop ) {
            os.writeUI16( this.loopCount );
        }

        // An empty list writes neither the count byte nor any records, matching the cleared flag.
        if ( this.envelopeRecords.size( ) > 0 ) {
            os.writeUI8( this.envelopeRecords.size( ) );

            for ( int i = 0; i < this.envelopeRecords.size( ); i++ ) {
                os.write( this.envelopeRecords.get( i ) );
            }
        }
    }

    public static SoundInfo read( SwfInputStream is ) throws IOException {
        // The two leading bits are skipped, and the flags have to be taken in the same order write
        // sets them.
        is.readUB( 2 );
        boolean syncStop = is.readUB( 1 ) == 1;
        boolean syncNoMultiple = is.readUB( 1 ) == 1;
        boolean hasEnvelope = is.readUB( 1 ) == 1;
        boolean hasLoop = is.readUB( 1 ) == 1;
        boolean hasOutPoint = is.readUB( 1 ) == 1;
        boolean hasInPoint = is.readUB( 1 ) == 1;
        is.cleanBits( );

        SoundInfo si = new SoundInfo( syncStop, syncNoMultiple );
        si.hasInPoint = hasInPoint;
        si.hasOutPoint = hasOutPoint;
        si.hasLoop = hasLoop;

        if ( hasInPoint ) {
            si.inPoint = is.readUI32( );
        }

        if ( hasOutPoint ) {
            si.outPoint = is.readUI32( );
        }

        if ( hasLoop ) {
            si.loopCount = is.readUI16( );
        }

        // A set envelope flag with a count of 0 reads back as an empty list, so writing it again
        // clears the flag and drops the count byte.
        if ( hasEnvelope ) {
            int envelopeSize = is.readUI8( );

            for ( int i = 0; i < envelopeSize; i++ ) {
                si.addEnvelopeRecord( SoundEnvelope.read( is ) );
            }
        }

        return si;
    }
}
