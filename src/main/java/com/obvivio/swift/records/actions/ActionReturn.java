/*
 * Data-less action record identified only by the ACTION_RETURN code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionReturn extends ActionRecord
{
   public ActionReturn()
   {
      super(ACTION_RETURN);
   }
}
