package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * The FrameLabel tag gives the current frame a name that can be used to
 * control movie playback.
 */
public class FrameLabel extends SwfTag {
	
    protected String name;

    FrameLabel() {
        super(TAG_FRAMELABEL);
    }

    public FrameLabel(String name) throws IOException {
        super(TAG_FRAMELABEL);
        this.name = name;
        tagLength = sizeOfString(name);
    }

    public void write(SwfOutputStream os) throws IOException {
        super.write(os);
        os.writeSTRING(name);
    }

    public void read(SwfInputStream is, int dataSize) throws IOException {
        super.read(is, dataSize);
        name = is.readSTRING();
    }

    public String toString() {
        return super.toString() + "{name: " + name + "}";
    }
    
    /**
     * Reads a frame label; if the tag holds an extra byte after the name,
     * it is read as a NamedAnchor.
     */
    public static FrameLabel readLabelOrAnchor(SwfInputStream is, int dataSize) throws IOException {
        FrameLabel fl = new FrameLabel();
        fl.read(is, dataSize);
        // Compares a plain label's body, its name alone, with dataSize; any surplus is taken as the
        // anchor flag byte.
        if (fl.sizeOfString(fl.name) < dataSize) {
            // Only one extra byte is consumed, whatever its value or however many extra bytes
            // there are.
            is.readUI8();
            // A new object is built from the name, so the tag read here is discarded.
            return new NamedAnchor(fl.name);
        }
        return fl;
    }
}
