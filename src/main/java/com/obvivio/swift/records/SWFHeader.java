/*
 * Holds the fixed file header: whether the body is compressed, the format version and the total
 * file length written as an unsigned 32-bit value.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;
import java.util.Arrays;

public class SWFHeader extends FileHeader {

    private boolean compressed;

    private long fileSize;

    SWFHeader( int version, byte[] sig, SwfInputStream is ) throws IOException {
        super( version );

        // Only a signature equal to SIGNATURE_CWS marks the file compressed; any other signature
        // is treated as uncompressed.
        this.compressed = Arrays.equals( SIGNATURE_CWS, sig );

        this.internalRead( is );
    }

    public SWFHeader( int version, boolean compressed, long contentSize ) {
        super( version );

        this.compressed = compressed;
        // The stored size counts the 8 header bytes as well, so a 100-byte body gives a fileSize
        // of 108.
        this.fileSize = contentSize + 8;
    }

    public long getFileSize( ) {
        return this.fileSize;
    }

    public boolean isCompressed( ) {
        return this.compressed;
    }

    @Override
    public int getSize( int version ) {
        return 8;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        // The signature is picked from the compressed flag, the same flag the reading constructor
        // sets from the signature it was given.
        if ( this.compressed ) {
            os.write( SIGNATURE_CWS );
        } else {
            os.write( SIGNATURE_FWS );
        }

        os.writeUI8( this.version );

        os.writeUI32( this.fileSize );
    }

    @Override
    public String toString( ) {
        return "{compressed: " + this.compressed + ", version: "
                + this.version + ", fileSize: " + this.fileSize + "}";
    }

    private void internalRead( SwfInputStream is ) throws IOException {
        // The stored length covers the 8 header bytes too, as the constructor counts it.
        this.fileSize = is.readUI32( );
    }
}
