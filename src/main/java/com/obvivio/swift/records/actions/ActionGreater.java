/*
 * Data-less action record identified only by the ACTION_GREATER code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionGreater extends ActionRecord
{
   public ActionGreater()
   {
      super(ACTION_GREATER);
   }
}
