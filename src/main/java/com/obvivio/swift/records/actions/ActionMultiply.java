/*
 * Data-less action record identified only by the ACTION_MULTIPLY code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionMultiply extends ActionRecord
{
   public ActionMultiply()
   {
      super(ACTION_MULTIPLY);
   }
}
