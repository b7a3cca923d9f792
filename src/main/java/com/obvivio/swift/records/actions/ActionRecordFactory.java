/*
 * Decodes one action from a stream. It reads the action code and, for codes of 0x80 and above, a
 * 16-bit length. It then creates a blank record of the class matching the code and lets that
 * record's read consume its own data. Codes with no case become ActionUnknown, so a call that
 * returns always returns a record. Some of the no-argument constructors used here are
 * package-private, which works because this class shares their package.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.records.ActionRecord;

import java.io.IOException;

/**
 * Implementing SwfConstants lets the action codes be named unqualified in the switch.
 */
public class ActionRecordFactory implements SwfConstants
{
   /**
    * Private, so the class is used only through its static methods.
    */
   private ActionRecordFactory()
   {
   }

   /**
    * Reads one action, including its header, and leaves the stream at the next one as long as the
    * chosen record's read consumes all of its data. The record is created blank and then filled by
    * read, which receives the header length as dataSize. ActionPush relies on that size to know
    * how many values to decode.
    */
   public static ActionRecord readAction(SwfInputStream is) throws IOException
   {
      int[] header=readActionHeader(is);
      ActionRecord ar = null;
      // header[0] is the action code. Java requires every case constant to be distinct, so the
      // order of the cases does not affect which class is picked.
      switch(header[0])
      {
         case ACTION_NEXT_FRAME: ar=new ActionNextFrame(); break;
         case ACTION_PREVIOUS_FRAME: ar=new ActionPreviousFrame(); break;
         case ACTION_PLAY: ar=new ActionPlay(); break;
         case ACTION_STOP: ar=new ActionStop(); break;
         case ACTION_TOGGLE_QUALITY: ar=new ActionToggleQuality(); break;
         case ACTION_STOP_SOUNDS: ar=new ActionStopSounds(); break;
         case ACTION_ADD: ar=new ActionAdd(); break;
         case ACTION_SUBTRACT: ar=new ActionSubtract(); break;
         case ACTION_MULTIPLY: ar=new ActionMultiply(); break;
         case ACTION_DIVIDE: ar=new ActionDivide(); break;
         case ACTION_EQUALS: ar=new ActionEquals(); break;
         case ACTION_LESS: ar=new ActionLess(); break;
         case ACTION_AND: ar=new ActionAnd(); break;
         case ACTION_OR: ar=new ActionOr(); break;
         case ACTION_NOT: ar=new ActionNot(); break;
         case ACTION_STRING_EQUALS: ar=new ActionStringEquals(); break;
         case ACTION_STRING_LENGTH: ar=new ActionStringLength(); break;
         case ACTION_STRING_EXTRACT: ar=new ActionStringExtract(); break;
         case ACTION_POP: ar=new ActionPop(); break;
         case ACTION_TO_INTEGER: ar=new ActionToInteger(); break;
         case ACTION_GET_VARIABLE: ar=new ActionGetVariable(); break;
         case ACTION_SET_VARIABLE: ar=new ActionSetVariable(); break;
         case ACTION_SET_TARGET2: ar=new ActionSetTarget2(); break;
         case ACTION_STRING_ADD: ar=new ActionStringAdd(); break;
         case ACTION_GET_PROPERTY: ar=new ActionGetProperty(); break;
         case ACTION_SET_PROPERTY: ar=new ActionSetProperty(); break;
         case ACTION_CLONE_SPRITE: ar=new ActionCloneSprite(); break;
         case ACTION_REMOVE_SPRITE: ar=new ActionRemoveSprite(); break;
         case ACTION_TRACE: ar=new ActionTrace(); break;
         case ACTION_START_DRAG: ar=new ActionStartDrag(); break;
         case ACTION_END_DRAG: ar=new ActionEndDrag(); break;
         case ACTION_STRING_LESS: ar=new ActionStringLess(); break;
         case ACTION_THROW: ar=new ActionThrow(); break;
         case ACTION_CAST_OP: ar=new ActionCastOp(); break;
         case ACTION_IMPLEMENTS_OP: ar=new ActionImplementsOp(); break;
         case ACTION_RANDOM_NUMBER: ar=new ActionRandomNumber(); break;
         case ACTION_MBSTRING_LENGTH: ar=new ActionMBStringLength(); break;
         case ACTION_CHAR_TO_ASCII: ar=new ActionCharToAscii(); break;
         case ACTION_ASCII_TO_CHAR: ar=new ActionAsciiToChar(); break;
         case ACTION_GET_TIME: ar=new ActionGetTime(); break;
         case ACTION_MBSTRING_EXTRACT: ar=new ActionMBStringExtract(); break;
         case ACTION_MBCHAR_TO_ASCII: ar=new ActionMBCharToAscii(); break;
         case ACTION_MBASCII_TO_CHAR: ar=new ActionMBAsciiToChar(); break;
         case ACTION_DELETE: ar=new ActionDelete(); break;
         case ACTION_DELETE2: ar=new ActionDelete2(); break;
         case ACTION_DEFINE_LOCAL: ar=new ActionDefineLocal(); break;
         case ACTION_CALL_FUNCTION: ar=new ActionCallFunction(); break;
         case ACTION_RETURN: ar=new ActionReturn(); break;
         case ACTION_MODULO: ar=new ActionModulo(); break;
         case ACTION_NEW_OBJECT: ar=new ActionNewObject(); break;

         case ACTION_DEFINE_LOCAL2: ar=new ActionDefineLocal2(); break;
         case ACTION_INIT_ARRAY: ar=new ActionInitArray(); break;
         case ACTION_INIT_OBJECT: ar=new ActionInitObject(); break;
         case ACTION_TYPEOF: ar=new ActionTypeOf(); break;
         case ACTION_TARGET_PATH: ar=new ActionTargetPath(); break;
         case ACTION_ENUMERATE: ar=new ActionEnumerate(); break;
         case ACTION_ADD2: ar=new ActionAdd2(); break;
         case ACTION_LESS2: ar=new ActionLess2(); break;
         case ACTION_EQUALS2: ar=new ActionEquals2(); break;
         case ACTION_TO_NUMBER: ar=new ActionToNumber(); break;
         case ACTION_TO_STRING: ar=new ActionToString(); break;
         case ACTION_PUSH_DUPLICATE: ar=new ActionPushDuplicate(); break;
         case ACTION_STACK_SWAP: ar=new ActionStackSwap(); break;
         case ACTION_GET_MEMBER: ar=new ActionGetMember(); break;
         case ACTION_SET_MEMBER: ar=new ActionSetMember(); break;
         case ACTION_INCREMENT: ar=new ActionIncrement(); break;
         case ACTION_DECREMENT: ar=new ActionDecrement(); break;
         case ACTION_CALL_METHOD: ar=new ActionCallMethod(); break;
         case ACTION_NEW_METHOD: ar=new ActionNewMethod(); break;
         case ACTION_INSTANCE_OF: ar=new ActionInstanceOf(); break;
         case ACTION_ENUMERATE2: ar=new ActionEnumerate2(); break;
         case ACTION_BIT_AND: ar=new ActionBitAnd(); break;
         case ACTION_BIT_OR: ar=new ActionBitOr(); break;
         case ACTION_BIT_XOR: ar=new ActionBitXor(); break;
         case ACTION_BIT_LSHIFT: ar=new ActionBitLShift(); break;
         case ACTION_BIT_RSHIFT: ar=new ActionBitRShift(); break;
         case ACTION_BIT_URSHIFT: ar=new ActionBitURShift(); break;
         case ACTION_STRICT_EQUALS: ar=new ActionStrictEquals(); break;
         case ACTION_GREATER: ar=new ActionGreater(); break;
         case ACTION_STRING_GREATER: ar=new ActionStringGreater(); break;
         case ACTION_EXTENDS: ar=new ActionExtends(); break;
     
         case ACTION_GOTO_FRAME: ar=new ActionGotoFrame(); break;
         case ACTION_GET_URL: ar=new ActionGetURL(); break;
         case ACTION_STORE_REGISTER: ar=new ActionStoreRegister(); break;
         case ACTION_CONSTANT_POOL: ar=new ActionConstantPool(); break;
         case ACTION_WAIT_FOR_FRAME: ar=new ActionWaitForFrame(); break;
         case ACTION_SET_TARGET: ar=new ActionSetTarget(); break;
         case ACTION_GOTO_LABEL: ar=new ActionGotoLabel(); break;
         case ACTION_WAIT_FOR_FRAME2: ar=new ActionWaitForFrame2(); break;
         case ACTION_DEFINE_FUNCTION2: ar=new ActionDefineFunction2(); break;
         case ACTION_TRY: ar=new ActionTry(); break;
         case ACTION_WITH: ar=new ActionWith(); break;

         // The no-arg ActionPush starts with a default null value; read clears it before decoding.
         case ACTION_PUSH: ar=new ActionPush(); break;
         // ActionJump, ActionIf and ActionSetTarget are built through package-private constructors
         // that leave their field empty until read.
         case ACTION_JUMP: ar=new ActionJump(); break;
         case ACTION_GET_URL2: ar=new ActionGetURL2(); break;
         case ACTION_DEFINE_FUNCTION: ar=new ActionDefineFunction(); break;
         case ACTION_IF: ar=new ActionIf(); break;
         case ACTION_CALL: ar=new ActionCall(); break;
         case ACTION_GOTO_FRAME2: ar=new ActionGotoFrame2(); break;
         // An unrecognised code is kept in ActionUnknown instead of throwing here.
         default:
            ar = new ActionUnknown(header[0]);
      }
      // header[1] is 0 for codes below 0x80, so those records receive no data size.
      ar.read(is,header[1]);
      return ar;
   }

   /**
    * Returns {code, length}. A first byte of 0x12 yields {0x12, 0} after reading one byte. A first
    * byte of 0x81 causes two more bytes to be read as UI16 and yields {0x81, that value}.
    */
   private static int[] readActionHeader(SwfInputStream is) throws IOException
   {
      int actionCode=is.readUI8();
      int length=0;
      if (actionCode >= 0x80)//actions with codes from 0x80 on carry a length field
      {
         length=is.readUI16();
      }
      return new int[] { actionCode,length };
   }
}
