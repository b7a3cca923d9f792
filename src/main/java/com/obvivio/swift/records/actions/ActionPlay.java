/*
 * Data-less action record identified only by the ACTION_PLAY code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionPlay extends ActionRecord
{
   public ActionPlay()
   {
      super(ACTION_PLAY);
   }
}
