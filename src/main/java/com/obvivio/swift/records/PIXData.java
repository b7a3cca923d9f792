/*
 * Common base type letting PIX15 and PIX24 pixel records be written alike.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfWritable;

public abstract class PIXData implements SwfWritable {
}
