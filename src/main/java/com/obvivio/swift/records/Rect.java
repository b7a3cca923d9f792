/*
 * Holds a rectangle of four signed coordinates and moves it to and from its bit-packed form: a
 * 5-bit width, then xMin, xMax, yMin and yMax, all at that one width. write and getSize take the
 * width from the same four lengths, so the byte count they give agrees with what write emits. read
 * and write both clear or flush pending bits before and after the fields.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

public class Rect implements SwfWritable {

    private int xMin;

    private int xMax;

    private int yMin;

    private int yMax;

    public Rect( int xmin, int xmax, int ymin, int ymax ) {
        this.xMin = xmin;
        this.xMax = xmax;
        this.yMin = ymin;
        this.yMax = ymax;
    }

    /**
     * The x minimum.
     * 
     * @return
     */
    public int getMinX( ) {
        return this.xMin;
    }

    /**
     * The x maximum.
     * 
     * @return
     */
    public int getMaxX( ) {
        return this.xMax;
    }

    /**
     * The y minimum.
     * 
     * @return
     */
    public int getMinY( ) {
        return this.yMin;
    }

    /**
     * The y maximum.
     * 
     * @return
     */
    public int getMaxY( ) {
        return this.yMax;
    }

    @Override
    public int getSize( int version ) {
        // All four fields share one width, so the largest of the four lengths decides it, and a
        // single wide value widens every field.
        int xmin_len = SwfUtil.getSignedBitsLength( this.xMin );
        int xmax_len = SwfUtil.getSignedBitsLength( this.xMax );
        int ymin_len = SwfUtil.getSignedBitsLength( this.yMin );
        int ymax_len = SwfUtil.getSignedBitsLength( this.yMax );

        int numBits = Math.max( Math.max( xmin_len, xmax_len ),
                Math.max( ymin_len, ymax_len ) );

        // 5 bits for the width field plus four fields of numBits each, rounded up to whole bytes;
        // with numBits 15 that is 65 bits, so 9 bytes.
        int totalBits = 5 + numBits * 4;

        return (int) Math.ceil( totalBits / 8.0 );
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        int xmin_len = SwfUtil.getSignedBitsLength( this.xMin );
        int xmax_len = SwfUtil.getSignedBitsLength( this.xMax );
        int ymin_len = SwfUtil.getSignedBitsLength( this.yMin );
        int ymax_len = SwfUtil.getSignedBitsLength( this.yMax );

        int numBits = Math.max( Math.max( xmin_len, xmax_len ),
                Math.max( ymin_len, ymax_len ) );

        // Flushing first starts the 5-bit width on a byte boundary; the closing flush pads the
        // last byte, and getSize's rounding up already counts those padding bits.
        os.flushBits( );

        os.writeUB( 5, numBits );
        os.writeSB( numBits, this.xMin );
        os.writeSB( numBits, this.xMax );
        os.writeSB( numBits, this.yMin );
        os.writeSB( numBits, this.yMax );

        os.flushBits( );
    }

    @Override
    public String toString( ) {
        return "{xMin: " + this.xMin + ", xMax: " + this.xMax + ", yMin: "
                + this.yMin + ", yMax: " + this.yMax + "}";
    }

    /**
     * Read a Rect record
     * 
     * @param is
     * @return
     * @throws IOException
     */
    public static Rect read( SwfInputStream is ) throws IOException {
        is.cleanBits( );

        // The width has to be read first because it sets how many bits each of the four signed
        // values takes.
        int numBits = (int) is.readUB( 5 );
        int xMin = (int) is.readSB( numBits );
        int xMax = (int) is.readSB( numBits );
        int yMin = (int) is.readSB( numBits );
        int yMax = (int) is.readSB( numBits );

        is.cleanBits( );

        return new Rect( xMin, xMax, yMin, yMax );
    }
}
