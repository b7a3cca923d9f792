/*
 * Data-less action record identified only by the ACTION_NEW_METHOD code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionNewMethod extends ActionRecord
{
   public ActionNewMethod()
   {
      super(ACTION_NEW_METHOD);
   }
}
