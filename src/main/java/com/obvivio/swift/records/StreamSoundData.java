/*
 * Abstract base with no members of its own; subclasses supply size and writing through
 * SwfWritable.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfWritable;

public abstract class StreamSoundData implements SwfWritable {
}
