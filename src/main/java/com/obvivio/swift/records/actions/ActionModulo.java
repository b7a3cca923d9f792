/*
 * Data-less action record identified only by the ACTION_MODULO code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionModulo extends ActionRecord
{
   public ActionModulo()
   {
      super(ACTION_MODULO);
   }
}
