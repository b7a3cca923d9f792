/*
 * Data-less action record identified only by the ACTION_REMOVE_SPRITE code.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.records.ActionRecord;

public class ActionRemoveSprite extends ActionRecord
{
   public ActionRemoveSprite()
   {
      super(ACTION_REMOVE_SPRITE);
   }
}
