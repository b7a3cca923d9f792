/*
 * Data-less action record identified only by the ACTION_NEXT_FRAME code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionNextFrame extends ActionRecord
{
   public ActionNextFrame()
   {
      super(ACTION_NEXT_FRAME);
   }
}
