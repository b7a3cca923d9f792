/*
 * Pairs a register number with a parameter name and writes them as one unsigned byte followed by
 * the string, reading them back in the same order.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

public class RegisterParam implements SwfWritable {

    private int register;

    private String paramName;

    public RegisterParam( int register, String paramName ) {
        this.register = register;
        this.paramName = paramName;
    }

    @Override
    public int getSize( int version ) throws IOException {
        // One byte for the register plus whatever SwfUtil.sizeOfString counts for the name, which
        // has to match what writeSTRING emits.
        return 1 + SwfUtil.sizeOfString( this.paramName );
    }

    @Override
    public void write( SwfOutputStream os ) throws IOException {
        os.writeUI8( this.register );
        os.writeSTRING( this.paramName );
    }

    @Override
    public String toString( ) {
        return "[" + this.register + ", " + this.paramName + "]";
    }

    public static RegisterParam read( SwfInputStream is ) throws IOException {
        int register = is.readUI8( );
        String paramName = is.readSTRING( );

        return new RegisterParam( register, paramName );
    }
}
