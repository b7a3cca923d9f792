/*
 * Data-less action record identified only by the ACTION_LESS2 code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionLess2 extends ActionRecord
{
   public ActionLess2()
   {
      super(ACTION_LESS2);
   }
}
