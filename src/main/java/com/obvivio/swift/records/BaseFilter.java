/*
 * Base for writable filters, each identified by a filter id constant.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfWritable;

public abstract class BaseFilter implements SwfWritable, SwfConstants
{
	public abstract int getFilterId( );
};
