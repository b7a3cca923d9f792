/*
 * Data-less action record identified only by the ACTION_OR code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionOr extends ActionRecord
{
   public ActionOr()
   {
      super(ACTION_OR);
   }
}
