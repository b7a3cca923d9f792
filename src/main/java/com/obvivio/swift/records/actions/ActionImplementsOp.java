/*
 * Data-less action record identified only by the ACTION_IMPLEMENTS_OP code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionImplementsOp extends ActionRecord
{
   public ActionImplementsOp()
   {
      super(ACTION_IMPLEMENTS_OP);
   }
}
