package com.obvivio.swift.records.actions;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

/**
 * Static helper that turns the next action in a stream into its record class.
 */
public class ActionRecordFactory implements SwfConstants
{
   /**
    * Not instantiable; every member is static.
    */
   private ActionRecordFactory()
   {
   }

   /**
    * Reads one action: the header first, then the matching record reads its own payload. Codes
    * without a case, including 0, become ActionUnknown holding the code.
    */
   public static ActionRecord readAction(SwfInputStream is) throws IOException
   {
      int[] header=readActionHeader(is);
      ActionRecord ar = null;
      switch(header[0])
      {
         case 4: ar=new ActionNextFrame(); break;
         case 5: ar=new ActionPreviousFrame(); break;
         case 6: ar=new ActionPlay(); break;
         case 7: ar=new ActionStop(); break;
         case 8: ar=new ActionToggleQuality(); break;
         case 9: ar=new ActionStopSounds(); break;
         case 10: ar=new ActionAdd(); break;
         case 11: ar=new ActionSubtract(); break;
         case 12: ar=new ActionMultiply(); break;
         case 13: ar=new ActionDivide(); break;
         case 14: ar=new ActionEquals(); break;
         case 15: ar=new ActionLess(); break;
         case 16: ar=new ActionAnd(); break;
         case 17: ar=new ActionOr(); break;
         case 18: ar=new ActionNot(); break;
         case 19: ar=new ActionStringEquals(); break;
         case 20: ar=new ActionStringLength(); break;
         case 21: ar=new ActionStringExtract(); break;
         case 23: ar=new ActionPop(); break;
         case 24: ar=new ActionToInteger(); break;
         case 28: ar=new ActionGetVariable(); break;
         case 29: ar=new ActionSetVariable(); break;
         case 32: ar=new ActionSetTarget2(); break;
         case 33: ar=new ActionStringAdd(); break;
         case 34: ar=new ActionGetProperty(); break;
         case 35: ar=new ActionSetProperty(); break;
         case 36: ar=new ActionCloneSprite(); break;
         case 37: ar=new ActionRemoveSprite(); break;
         case 38: ar=new ActionTrace(); break;
         case 39: ar=new ActionStartDrag(); break;
         case 40: ar=new ActionEndDrag(); break;
         case 41: ar=new ActionStringLess(); break;
         case 42: ar=new ActionThrow(); break;
         case 43: ar=new ActionCastOp(); break;
         case 44: ar=new ActionImplementsOp(); break;
         case 48: ar=new ActionRandomNumber(); break;
         case 49: ar=new ActionMBStringLength(); break;
         case 50: ar=new ActionCharToAscii(); break;
         case 51: ar=new ActionAsciiToChar(); break;
         case 52: ar=new ActionGetTime(); break;
         case 53: ar=new ActionMBStringExtract(); break;
         case 54: ar=new ActionMBChartToAscii(); break;
         case 55: ar=new ActionMBAsciiToChar(); break;
         case 58: ar=new ActionDelete(); break;
         case 59: ar=new ActionDelete2(); break;
         case 60: ar=new ActionDefineLocal(); break;
         case 61: ar=new ActionCallFunction(); break;
         case 62: ar=new ActionReturn(); break;
         case 63: ar=new ActionModulo(); break;
         case 64: ar=new ActionNewObject(); break;

         case 65: ar=new ActionDefineLocal2(); break;
         case 66: ar=new ActionInitArray(); break;
         case 67: ar=new ActionInitObject(); break;
         case 68: ar=new ActionTypeOf(); break;
         case 69: ar=new ActionTargetPath(); break;
         case 70: ar=new ActionEnumerate(); break;
         case 71: ar=new ActionAdd2(); break;
         case 72: ar=new ActionLess2(); break;
         case 73: ar=new ActionEquals2(); break;
         case 74: ar=new ActionToNumber(); break;
         case 75: ar=new ActionToString(); break;
         case 76: ar=new ActionPushDuplicate(); break;
         case 77: ar=new ActionStackSwap(); break;
         case 78: ar=new ActionGetMember(); break;
         case 79: ar=new ActionSetMember(); break;
         case 80: ar=new ActionIncrement(); break;
         case 81: ar=new ActionDecrement(); break;
         case 82: ar=new ActionCallMethod(); break;
         case 83: ar=new ActionNewMethod(); break;
         case 84: ar=new ActionInstanceOf(); break;
         case 85: ar=new ActionEnumerate2(); break;
         case 96: ar=new ActionBitAnd(); break;
         case 97: ar=new ActionBitOr(); break;
         case 98: ar=new ActionBitXor(); break;
         case 99: ar=new ActionBitLShift(); break;
         case 100: ar=new ActionBitRShift(); break;
         case 101: ar=new ActionBitURShift(); break;
         case 102: ar=new ActionStrictEquals(); break;
         case 103: ar=new ActionGreater(); break;
         case 104: ar=new ActionStringGreater(); break;
         case 105: ar=new ActionExtends(); break;
     
         // Codes from here on are above 0x80, so their length field is read and passed on to read.
         case 129: ar=new ActionGotoFrame(); break;
         case 131: ar=new ActionGetURL(); break;
         case 135: ar=new ActionStoreRegister(); break;
         case 136: ar=new ActionConstantPool(); break;
         case 138: ar=new ActionWaitForFrame(); break;
         case 139: ar=new ActionSetTarget(); break;
         case 140: ar=new ActionGotoLabel(); break;
         case 141: ar=new ActionWaitForFrame2(); break;
         case 142: ar=new ActionDefineFunction2(); break;
         case 143: ar=new ActionTry(); break;
         case 148: ar=new ActionWith(); break;

         // The no-arg constructors build placeholder records; read replaces their contents, such
         // as the null value ActionPush starts with.
         case 150: ar=new ActionPush(); break;
         case 153: ar=new ActionJump(); break;
         case 154: ar=new ActionGetURL2(); break;
         case 155: ar=new ActionDefineFunction(); break;
         case 157: ar=new ActionIf(); break;
         case 158: ar=new ActionCall(); break;
         case 159: ar=new ActionGotoFrame2(); break;
         default:
            ar = new ActionUnknown(header[0]);
      }
      // header[1] is the payload length, 0 for codes without a length field.
      ar.read(is,header[1]);
      return ar;
   }

   /**
    * Returns {action code, payload length}; the length is an unsigned 16-bit value from 0 to
    * 65535.
    */
   private static int[] readActionHeader(SwfInputStream is) throws IOException
   {
      // A single byte, so codes run from 0 to 255.
      int actionCode=is.readUI8();
      int length=0;
      if (actionCode >= 0x80)//actions with codes from 0x80 on carry a length field
      {
         length=is.readUI16();
      }
      return new int[] { actionCode,length };
   }
}
