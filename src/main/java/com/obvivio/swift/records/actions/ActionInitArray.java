/*
 * Data-less action record identified only by the ACTION_INIT_ARRAY code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionInitArray extends ActionRecord
{
   public ActionInitArray()
   {
      super(ACTION_INIT_ARRAY);
   }
}
