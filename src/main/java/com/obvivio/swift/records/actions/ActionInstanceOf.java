/*
 * Data-less action record identified only by the ACTION_INSTANCE_OF code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionInstanceOf extends ActionRecord
{
   public ActionInstanceOf()
   {
      super(ACTION_INSTANCE_OF);
   }
}
