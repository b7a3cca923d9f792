/*
 * Action record holding an ordered list of typed values. Each value is written as a one-byte type
 * tag followed by a payload whose width depends on the type. The constructors build a list of one
 * kind and add each value's encoded size to the inherited length. read decodes values until the
 * declared data size is used up, and write emits them in list order after the ActionRecord part.
 * merge folds several such records into the first one.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActionPush extends ActionRecord
{
   /**
    * One pushed value: type decides which of the fields below holds the payload, and the other
    * fields keep their defaults.
    */
   static class PushValue
   {
      int type;
      String strValue;
      float floatValue;
      double doubleValue;
      long longValue;
      int intValue;

      PushValue(int type)
      {
         this.type=type;
      }

      /**
       * Encoded size including the type byte. Strings are measured by SwfUtil.sizeOfString plus
       * one tag byte, and that call is why this method declares IOException.
       */
      int valueSize() throws IOException
      {
         if (type == ACTION_PUSH_TYPE_STRING)
         {
            return SwfUtil.sizeOfString(strValue) + 1;
         }
         else
         {
            return nonStringSize();
         }
      }

      /**
       * Fixed sizes are a type byte plus the payload. Float and integer are 1+4, constant16 is
       * 1+2, and register, boolean and constant8 are 1+1. Double is 1+8. Any other type, including
       * null and undefined, counts as the lone type byte. Strings must go through valueSize
       * instead.
       */
      int nonStringSize()
      {
         switch (type)
         {
            case ACTION_PUSH_TYPE_FLOAT:
               return 5;
            case ACTION_PUSH_TYPE_INTEGER:
               return 5;
            case ACTION_PUSH_TYPE_CONSTANT16:
               return 3;
            case ACTION_PUSH_TYPE_REGISTER:
            case ACTION_PUSH_TYPE_BOOLEAN:
            case ACTION_PUSH_TYPE_CONSTANT8:
               return 2;
            case ACTION_PUSH_TYPE_DOUBLE:
               return 9;
            default:
               return 1 ;
         }
      }

      /**
       * Writes the type byte, then the payload in the width nonStringSize counts for that type;
       * null and undefined are the tag alone.
       */
      void write(SwfOutputStream os) throws IOException
      {
         switch (type)
         {
            case ACTION_PUSH_TYPE_STRING:
               os.writeUI8(type);
               os.writeSTRING(strValue);
               break;
            case ACTION_PUSH_TYPE_FLOAT:
               os.writeUI8(type);
               os.writeFLOAT(floatValue);
               break;
            case ACTION_PUSH_TYPE_INTEGER:
               os.writeUI8(type);
               os.writeUI32(longValue);
               break;
            case ACTION_PUSH_TYPE_CONSTANT16:
               os.writeUI8(type);
               os.writeUI16(intValue);
               break;
            case ACTION_PUSH_TYPE_REGISTER:
            case ACTION_PUSH_TYPE_BOOLEAN:
            case ACTION_PUSH_TYPE_CONSTANT8:
               os.writeUI8(type);
               os.writeUI8(intValue);
               break;
            case ACTION_PUSH_TYPE_NULL:
            case ACTION_PUSH_TYPE_UNDEFINED:
               os.writeUI8(type);
               break;
            case ACTION_PUSH_TYPE_DOUBLE:
               os.writeUI8(type);
               os.writeDOUBLE(doubleValue);
               break;
         }
      }

      /**
       * Debug form such as "<Float> 1.5". Booleans show their stored 0 or 1, and strings are
       * wrapped in quotes.
       */
      public String toString()
      {
         StringBuffer sb = new StringBuffer();
         switch (type)
         {
            case ACTION_PUSH_TYPE_STRING:
               sb.append("<String> ");
               sb.append("\"").append(strValue).append("\"");
               break;
            case ACTION_PUSH_TYPE_FLOAT:
               sb.append("<Float> ");
               sb.append(floatValue);
               break;
            case ACTION_PUSH_TYPE_INTEGER:
               sb.append("<Integer> ");
               sb.append(longValue);
               break;
            case ACTION_PUSH_TYPE_CONSTANT16:
               sb.append("<Constant16> ");
               sb.append(intValue);
               break;
            case ACTION_PUSH_TYPE_REGISTER:
               sb.append("<Register> ");
               sb.append(intValue);
               break;
            case ACTION_PUSH_TYPE_BOOLEAN:
               sb.append("<Boolean> ");
               sb.append(intValue);
               break;
            case ACTION_PUSH_TYPE_CONSTANT8:
               sb.append("<Constant8> ");
               sb.append(intValue);
               break;
            case ACTION_PUSH_TYPE_DOUBLE:
               sb.append("<Double> ");
               sb.append(doubleValue);
               break;
            case ACTION_PUSH_TYPE_NULL:
               sb.append("<Null>");
               break;
            case ACTION_PUSH_TYPE_UNDEFINED:
               sb.append("<Undefined>");
         }
         return sb.toString();
      }
   }

   /**
    * Values in push order. length must equal the sum of their valueSize results, and the
    * constructors and merge keep it so.
    */
   private List<PushValue> values = new ArrayList<PushValue>();

   /**
    * Starts with a single null value of one byte, so a bare record still writes one value.
    * ActionRecordFactory uses this constructor, and read then clears the list.
    */
   public ActionPush()
   {
      super(ACTION_PUSH);
      PushValue pv = new PushValue(ACTION_PUSH_TYPE_NULL);
      values.add(pv);
      length = pv.nonStringSize();
   }

   /**
    * Swaps the null value for undefined; length needs no update because both count as a one-byte
    * tag.
    */
   public static ActionPush undefined()
   {
      ActionPush ap = new ActionPush();
      ap.values.clear();
      ap.values.add(new PushValue(ACTION_PUSH_TYPE_UNDEFINED));
      return ap;
   }

   public ActionPush(String val) throws IOException
   {
      this(new String[]{val});
   }

   /**
    * Each string adds its measured size plus one tag byte. An empty array leaves no values and a
    * length of 0.
    */
   public ActionPush(String[] val) throws IOException
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(ACTION_PUSH_TYPE_STRING);
         pv.strValue = val[i];
         values.add(pv);
         length += pv.valueSize(); 
      }
   }

   public ActionPush(float val)
   {
      this(new float[]{val});
   }

   /**
    * Each float adds 5 bytes, so {1f, 2f} gives a length of 10.
    */
   public ActionPush(float[] val)
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(ACTION_PUSH_TYPE_FLOAT);
         pv.floatValue = val[i];
         values.add(pv);
         length += pv.nonStringSize(); 
      }
   }

   public ActionPush(double val)
   {
      this(new double[]{val});
   }

   /**
    * Each double adds 9 bytes, so three doubles give a length of 27.
    */
   public ActionPush(double[] val)
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(ACTION_PUSH_TYPE_DOUBLE);
         pv.doubleValue = val[i];
         values.add(pv);
         length += pv.nonStringSize(); 
      }
   }

   public ActionPush(long val)
   {
      this(new long[]{val});
   }

   /**
    * Each long is kept in longValue and adds 5 bytes.
    */
   public ActionPush(long[] val)
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(ACTION_PUSH_TYPE_INTEGER);
         pv.longValue = val[i];
         values.add(pv);
         length += pv.nonStringSize(); 
      }
   }

   public ActionPush(boolean val)
   {
      this(new boolean[]{val});
   }

   /**
    * Booleans are stored as 1 or 0 in intValue at 2 bytes each, so {true, false} gives a length of
    * 4.
    */
   public ActionPush(boolean[] val)
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(ACTION_PUSH_TYPE_BOOLEAN);
         pv.intValue = val[i]? 1: 0;
         values.add(pv);
         length += pv.nonStringSize(); 
      }
   }

   public ActionPush(int type,int val)
   {
      this(type,new int[]{val});
   }

   /**
    * The caller chooses the type tag, and each int goes into intValue. The size comes from
    * nonStringSize for that tag: a constant16 adds 3 bytes and a register adds 2.
    */
   public ActionPush(int type,int[] val)
   {
      super(ACTION_PUSH);
      length = 0; 
      for (int i=0; i < val.length; i++)
      {
         PushValue pv = new PushValue(type);
         pv.intValue = val[i];
         values.add(pv);
         length += pv.nonStringSize(); 
      }
   }

   /**
    * The inherited part comes first, then every value in list order.
    */
   public void write(SwfOutputStream os) throws IOException
   {
      super.write(os);
      for (int i=0; i < values.size(); i++)
      {
         PushValue pv = values.get(i);
         pv.write(os);
      }
   } 

   /**
    * Counts dataSize down by each decoded value's re-measured size until it reaches zero or below.
    * For example, dataSize 7 holding an integer then a register goes 7, 2, 0 and yields two
    * values. The list is cleared first so the default null value from the no-arg constructor is
    * dropped.
    */
   public void read(SwfInputStream is,int dataSize) throws IOException
   {
      super.read(is,dataSize);

      int valueSize = dataSize;
      values.clear();
      while (valueSize > 0)
      {
         PushValue pv = readValue(is);
         values.add(pv);
         valueSize -= pv.valueSize();
      }
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(super.toString());
      sb.append(": ");
      for (int i=0; i < values.size(); i++)
      {
         sb.append("[").append(values.get(i)).append("] ");
      }
      return sb.toString();
   }

   /**
    * Appends the values and lengths of aps[1] onward onto aps[0] and returns that same object, not
    * a copy. The later records are not changed, but their PushValue objects are now shared with
    * the first. A null or empty array returns null, and a one-element array returns its element
    * unchanged.
    */
   public static ActionPush merge(ActionPush[] aps) throws IOException
   {
      if (aps == null || aps.length == 0)
      {
         return null;
      }
      ActionPush merged = aps[0];
      for (int i=1; i < aps.length; i++)
      {
         merged.values.addAll(aps[i].values);
         merged.length += aps[i].length;
      }
      return merged;
   }

   /**
    * Reads the type byte, then only the payload that type carries. Null, undefined and any
    * unlisted type read nothing further. Integers are read as signed 32-bit values into longValue.
    */
   private static PushValue readValue(SwfInputStream is) throws IOException
   {
      int type = is.readUI8();
      PushValue pv = new PushValue(type);
      switch (type)
      {
         case ACTION_PUSH_TYPE_STRING:
            pv.strValue = is.readSTRING();
            break;
         case ACTION_PUSH_TYPE_FLOAT:
            pv.floatValue = is.readFLOAT();
            break;
         case ACTION_PUSH_TYPE_CONSTANT16:
            pv.intValue = is.readUI16();
            break;
         case ACTION_PUSH_TYPE_REGISTER:
         case ACTION_PUSH_TYPE_CONSTANT8:
            pv.intValue = is.readUI8();
            break;
         case ACTION_PUSH_TYPE_BOOLEAN:
            pv.intValue = is.readUI8();
            break;
         case ACTION_PUSH_TYPE_INTEGER:
            pv.longValue = is.readSI32();
            break;
         case ACTION_PUSH_TYPE_DOUBLE:
            pv.doubleValue = is.readDOUBLE();
            break;
      }
      return pv;
   }
}
