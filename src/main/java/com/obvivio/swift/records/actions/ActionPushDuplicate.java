package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Code 76 has no length field or payload, being below 0x80.
 */
public class ActionPushDuplicate extends ActionRecord
{
   public ActionPushDuplicate()
   {
      super(ACTION_PUSH_DUPLICATE);
   }
}
