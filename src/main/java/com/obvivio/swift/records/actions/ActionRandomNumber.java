package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

/**
 * Code 48 has no length field or payload, being below 0x80.
 */
public class ActionRandomNumber extends ActionRecord
{
   public ActionRandomNumber()
   {
      super(ACTION_RANDOM_NUMBER);
   }
}
