/*
 * Data-less action record identified only by the ACTION_NEW_OBJECT code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionNewObject extends ActionRecord
{
   public ActionNewObject()
   {
      super(ACTION_NEW_OBJECT);
   }
}
