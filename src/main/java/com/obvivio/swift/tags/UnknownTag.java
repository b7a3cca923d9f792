/*
 * Stands in for any tag code the factory has no class for; such a tag can be read but not written
 * back.
 */
package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class UnknownTag extends SwfTag
{

    UnknownTag(int tagCode)
    {
        super(tagCode);
    }

    public void write(SwfOutputStream os)
        throws IOException
    {
        throw new UnsupportedOperationException();
    }

    public void read(SwfInputStream is, int tagDataSize)
        throws IOException
    {
        super.tagLength = tagDataSize;
        // Reads and drops the body, so the stream ends up past it.
        is.read(tagLength);
    }
}
