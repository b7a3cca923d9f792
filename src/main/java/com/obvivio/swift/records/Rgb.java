/*
 * Holds a color as three components written as three unsigned bytes in red, green, blue order;
 * read takes them back in the same order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class Rgb implements SwfWritable {

    protected int r;

    protected int g;

    protected int b;

    public Rgb( int red, int green, int blue ) {
        this.r = red;
        this.g = green;
        this.b = blue;
    }

    public int getRed( ) {
        return this.r;
    }

    public int getGreen( ) {
        return this.g;
    }

    public int getBlue( ) {
        return this.b;
    }

    @Override
    public int getSize( int version ) {
        return 3;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        os.writeUI8( this.r );
        os.writeUI8( this.g );
        os.writeUI8( this.b );
    }

    @Override
    public int hashCode( ) {
        // Only the low 8 bits of each part are used, so values that differ only above a byte share
        // a hash code, while equals still tells them apart.
        return ( this.r & 0xFF ) << 16 | ( this.g & 0xFF ) << 8
                | ( this.b & 0xFF );
    }

    @Override
    public boolean equals( Object obj ) {
        // The second test needs this to be an instance of the other object's class, so an Rgb
        // never equals an Rgba, whichever side calls it.
        if ( obj instanceof Rgb && obj.getClass( ).isInstance( this ) ) {
            Rgb that = (Rgb) obj;

            return ( this.r == that.r && this.g == that.g && this.b == that.b );
        } else {
            return false;
        }
    }

    @Override
    public String toString( ) {
        return "{red: " + this.r + ", green: " + this.g + ", blue: " + this.b
                + "}";
    }

    public static Rgb read( SwfInputStream is ) throws IOException {
        int r = is.readUI8( );
        int g = is.readUI8( );
        int b = is.readUI8( );

        return new Rgb( r, g, b );
    }
}
