/*
 * Data-less action record identified only by the ACTION_PREVIOUS_FRAME code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionPreviousFrame extends ActionRecord
{
   public ActionPreviousFrame()
   {
      super(ACTION_PREVIOUS_FRAME);
   }
}
