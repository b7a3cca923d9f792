/*
 * Data-less action record identified only by the ACTION_SET_PROPERTY code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionSetProperty extends ActionRecord
{
   public ActionSetProperty()
   {
      super(ACTION_SET_PROPERTY);
   }
}
