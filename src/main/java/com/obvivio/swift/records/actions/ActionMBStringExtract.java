/*
 * Data-less action record identified only by the ACTION_MBSTRING_EXTRACT code, nothing more.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionMBStringExtract extends ActionRecord
{
   public ActionMBStringExtract()
   {
      super(ACTION_MBSTRING_EXTRACT);
   }
}
