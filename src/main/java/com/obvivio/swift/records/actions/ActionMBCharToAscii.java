package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Code 54 has no length field or payload, being below 0x80.
 */
public class ActionMBChartToAscii extends ActionRecord
{
   public ActionMBChartToAscii()
   {
      super(54);
   }
}
