/*
 * Action record carrying one target name string after the ActionRecord part. The public
 * constructor measures the name into length for writing, while the factory's package-private
 * constructor leaves it null until read.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ActionSetTarget extends ActionRecord
{
   private String targetName;

   ActionSetTarget()
   {
      super(ACTION_SET_TARGET);
   }

   public ActionSetTarget(String targetName)
      throws UnsupportedEncodingException
   {
      super(ACTION_SET_TARGET);
      // length is the encoded name size from SwfUtil.sizeOfString. That measuring call is why the
      // constructor declares UnsupportedEncodingException.
      length = SwfUtil.sizeOfString(targetName);
      this.targetName = targetName;      
   }

   public void write(SwfOutputStream os) throws IOException
   {
      super.write(os);
      os.writeSTRING(targetName);
   } 

   public void read(SwfInputStream is,int dataSize) throws IOException
   {
      super.read(is,dataSize);
      // The string is read by its own encoding rather than by counting down dataSize.
      targetName = is.readSTRING();
   }

   public String toString()
   {
      return super.toString() + ": <targetName>" + targetName;
   }
}
