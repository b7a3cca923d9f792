/*
 * Extends the three-byte color with an alpha byte written after blue, four bytes in all; the
 * three-argument constructor sets alpha to 255.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class Rgba extends Rgb {

    private int alpha;

    public Rgba( int red, int green, int blue, int alpha ) {
        super( red, green, blue );

        this.alpha = alpha;
    }

    public Rgba( int red, int green, int blue ) {
        super( red, green, blue );
        this.alpha = 255;
    }

    public int getAlpha( ) {
        return this.alpha;
    }

    public int getSize( int version ) {
        // Three bytes from Rgb plus one for alpha, so 4 whatever the version.
        return super.getSize( version ) + 1;
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        super.write( os );
        os.writeUI8( this.alpha );
    }

    @Override
    public int hashCode( ) {
        // Alpha goes in the top byte above the packed color, so red 1, green 0, blue 0 and alpha 2
        // give 0x02010000.
        return ( this.alpha & 0xFF ) << 24 | ( this.r & 0xFF ) << 16
                | ( this.g & 0xFF ) << 8 | ( this.b & 0xFF );
    }

    @Override
    public boolean equals( Object obj ) {
        if ( obj instanceof Rgba && obj.getClass( ).isInstance( this ) ) {
            Rgba that = (Rgba) obj;
            // super.equals compares the three color parts, so only alpha is left to compare here.
            return super.equals( obj ) && this.alpha == that.alpha;
        } else {
            return false;
        }
    }

    @Override
    public String toString( ) {
        return "{red: " + this.r + ", green: " + this.g + ", blue: " + this.b
                + ", alpha: " + this.alpha + "}";
    }

    public static Rgba read( SwfInputStream is ) throws IOException {
        int r = is.readUI8( );
        int g = is.readUI8( );
        int b = is.readUI8( );
        int a = is.readUI8( );

        return new Rgba( r, g, b, a );
    }
}
