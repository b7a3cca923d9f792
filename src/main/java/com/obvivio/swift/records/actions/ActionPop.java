/*
 * Data-less action record identified only by the ACTION_POP code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionPop extends ActionRecord
{
   public ActionPop()
   {
      super(ACTION_POP);
   }
}
