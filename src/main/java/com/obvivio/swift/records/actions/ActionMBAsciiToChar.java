/*
 * Data-less action record identified only by the ACTION_MBASCII_TO_CHAR code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionMBAsciiToChar extends ActionRecord
{
   public ActionMBAsciiToChar()
   {
      super(ACTION_MBASCII_TO_CHAR);
   }
}
