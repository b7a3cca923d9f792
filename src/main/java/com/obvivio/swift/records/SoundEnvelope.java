/*
 * Holds one envelope point, a position with left and right levels, written as a 32-bit value and
 * two 16-bit values for a fixed 8 bytes.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class SoundEnvelope implements SwfWritable {

    /**
     * Kept as a long so the full unsigned 32-bit range from readUI32 fits.
     */
    private long pos44;

    private int leftLevel;

    private int rightLevel;

    public SoundEnvelope( long pos44, int leftLevel, int rightLevel ) {
        this.pos44 = pos44;
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
    }

    @Override
    public int getSize( int version ) throws IOException {
        return 8;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        os.writeUI32( this.pos44 );
        os.writeUI16( this.leftLevel );
        os.writeUI16( this.rightLevel );
    }

    public static SoundEnvelope read( SwfInputStream is ) throws IOException {
        long pos44 = is.readUI32( );
        int leftLevel = is.readUI16( );
        int rightLevel = is.readUI16( );

        return new SoundEnvelope( pos44, leftLevel, rightLevel );
    }
}
