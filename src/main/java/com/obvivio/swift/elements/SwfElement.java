/*
 * Contract for elements that produce SWF tags; extending SwfConstants gives implementers its
 * constants unqualified.
 */
package com.obvivio.swift.elements;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.tags.SwfTag;

import java.io.IOException;
import java.util.Collection;

public interface SwfElement extends SwfConstants {
	Collection<SwfTag> getTags(SwfDocument doc) throws IOException;
}
