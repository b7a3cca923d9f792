package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * A frame label followed by an extra UI8 flag that marks it
 * as a named anchor.
 */
public class NamedAnchor extends FrameLabel {

    /**
     * Relies on the FrameLabel no-argument constructor to set tag code 43.
     */
    NamedAnchor() {
    }
    
    /**
     * Constructs NamedAnchor.
     * @param name Frame label name
     */
    public NamedAnchor(String name) throws IOException {
        super(name);
        // There's an additional data field containing a UI8
        tagLength += 1;
    }
    
    public void write(SwfOutputStream os) throws IOException {
        super.write(os);
        // Always writes 1 as the anchor flag byte, so the length includes it.
        os.writeUI8(1);
    }
    
    public void read(SwfInputStream is, int dataSize) throws IOException {
        super.read(is, dataSize);
        // Reads the flag byte after the name and discards its value.
        is.readUI8();
    }
}
