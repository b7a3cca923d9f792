/*
 * Action record carrying one signed 16-bit offset after the ActionRecord part. The factory builds
 * it empty through the package-private constructor and fills it with read, while callers use the
 * public constructor to build one for writing.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

public class ActionIf extends ActionRecord
{
   private int offset;

   /**
    * Package-private so ActionRecordFactory can create a blank record and call read at once; until
    * then offset stays 0.
    */
   ActionIf()
   {
      super(ACTION_IF);
   }

   public ActionIf(int offset)
   {
      super(ACTION_IF);
      // The offset is written as SI16, so the data is always two bytes and setOffset never has to
      // change length.
      length = 2;
      this.offset = offset;      
   }

   public int getOffset()
   {
      return offset;
   }

   public void setOffset(int offset)
   {
      this.offset = offset;
   }

   public void write(SwfOutputStream os) throws IOException
   {
      super.write(os);
      // SI16 spans -32768 to 32767.
      os.writeSI16(offset);
   } 

   public void read(SwfInputStream is,int dataSize) throws IOException
   {
      super.read(is,dataSize);
      offset = is.readSI16();
   }

   public String toString()
   {
      return super.toString() + ": <offset>" + offset;
   }
}
