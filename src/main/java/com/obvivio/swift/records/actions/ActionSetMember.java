/*
 * Data-less action record identified only by the ACTION_SET_MEMBER code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionSetMember extends ActionRecord
{
   public ActionSetMember()
   {
      super(ACTION_SET_MEMBER);
   }
}
