/*
 * Data-less action record identified only by the ACTION_INCREMENT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionIncrement extends ActionRecord
{
   public ActionIncrement()
   {
      super(ACTION_INCREMENT);
   }
}
