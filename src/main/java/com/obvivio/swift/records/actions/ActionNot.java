/*
 * Data-less action record identified only by the ACTION_NOT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionNot extends ActionRecord
{
   public ActionNot()
   {
      super(ACTION_NOT);
   }
}
