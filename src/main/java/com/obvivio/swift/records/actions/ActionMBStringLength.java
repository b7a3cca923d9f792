/*
 * Data-less action record identified only by the ACTION_MBSTRING_LENGTH code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionMBStringLength extends ActionRecord
{
   public ActionMBStringLength()
   {
      super(ACTION_MBSTRING_LENGTH);
   }
}
