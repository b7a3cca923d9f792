/*
 * Data-less action record identified only by the ACTION_INIT_OBJECT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionInitObject extends ActionRecord
{
   public ActionInitObject()
   {
      super(ACTION_INIT_OBJECT);
   }
}
