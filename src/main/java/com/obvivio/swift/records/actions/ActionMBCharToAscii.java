/*
 * Data-less action record identified only by the ACTION_MBCHAR_TO_ASCII code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionMBCharToAscii extends ActionRecord
{
   public ActionMBCharToAscii()
   {
      super(ACTION_MBCHAR_TO_ASCII);
   }
}
