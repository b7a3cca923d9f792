/*
 * Data-less action record identified only by the ACTION_LESS code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionLess extends ActionRecord
{
   public ActionLess()
   {
      super(ACTION_LESS);
   }
}
