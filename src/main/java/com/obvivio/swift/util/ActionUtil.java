/*
 * Builds blocks of ActionScript 2 bytecode (SWF action records) that callers can place into movie
 * content. Some blocks are compiled from source text through A2Compiler; most are assembled by
 * hand, one ActionPush, GetMember or CallMethod at a time. Hand-built calls follow the stack order
 * of the action model: arguments are pushed last to first, then the argument count, then the
 * target object and method name, and each statement's unused result is popped. A nested function
 * is emitted as a DefineFunction2 record carrying its body's byte size, followed directly by that
 * body. The filter helpers assign a new `filters` array to an object, which they reach by a dotted
 * name string or by a register plus a member path.
 */
package com.obvivio.swift.util;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.as2.A2Compiler;
import com.obvivio.swift.records.ActionBlock;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.RegisterParam;
import com.obvivio.swift.records.actions.ActionAdd;
import com.obvivio.swift.records.actions.ActionCallFunction;
import com.obvivio.swift.records.actions.ActionCallMethod;
import com.obvivio.swift.records.actions.ActionDefineFunction;
import com.obvivio.swift.records.actions.ActionDefineFunction2;
import com.obvivio.swift.records.actions.ActionDefineLocal;
import com.obvivio.swift.records.actions.ActionEquals;
import com.obvivio.swift.records.actions.ActionGetMember;
import com.obvivio.swift.records.actions.ActionGetVariable;
import com.obvivio.swift.records.actions.ActionIncrement;
import com.obvivio.swift.records.actions.ActionInitObject;
import com.obvivio.swift.records.actions.ActionLess;
import com.obvivio.swift.records.actions.ActionModulo;
import com.obvivio.swift.records.actions.ActionNewMethod;
import com.obvivio.swift.records.actions.ActionNewObject;
import com.obvivio.swift.records.actions.ActionNot;
import com.obvivio.swift.records.actions.ActionPop;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionReturn;
import com.obvivio.swift.records.actions.ActionSetMember;
import com.obvivio.swift.records.actions.ActionSetVariable;
import com.obvivio.swift.records.actions.ActionStoreRegister;
import com.obvivio.swift.records.actions.blocks.FlowActionBlock;
import com.obvivio.swift.records.actions.blocks.IFActionBlock;
import com.obvivio.swift.records.actions.blocks.IFElseActionBlock;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * Stateless holder of static block builders. It implements SwfConstants so that push-type
 * constants such as ACTION_PUSH_TYPE_REGISTER and ACTION_PUSH_TYPE_BOOLEAN can be used without
 * qualification.
 */
public class ActionUtil implements SwfConstants {

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private ActionUtil() {

    }

    /**
     * 编译输入的ActionScript
     * 
     * @param swfVersion
     * @param code
     * @return
     */
    public static ActionBlock compileAction(int swfVersion, String code) {
        // The block is created before the try, so a caller gets a block back even when compilation
        // throws. In that case nothing is added to it, because A2Compiler.compile either returns
        // the whole list or throws before any record is added.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        try {
            // A2Compiler gets the source through a StringReader and the SWF version, so
            // version-dependent output is decided there. The records come back in execution order
            // and are appended in that same order.
            List<ActionRecord> actions = A2Compiler.compile(new StringReader(code), swfVersion);
            for (int i = 0; i < actions.size(); i++) {
                ActionRecord ar = actions.get(i);
                block.addAction(ar);
                // Each compiled record is printed to standard output as it is added, so every call
                // to this method, including those from createSetBlurFilterAction, writes one line
                // per action.
                System.out.println(ar);
            }
        } catch (Exception e) {
            // Any exception, including a syntax error in the source, is caught here. Only its
            // stack trace is printed, and the caller receives the empty or partially filled block
            // instead of an error.
            e.printStackTrace();
        }
        return block;
    }

    /**
     * 创建注册加载indicator的代码块
     * 
     * @param swfVersion
     * @param ref
     * @param x
     * @param y
     * @return
     * @throws IOException
     */
    public static ActionBlock registerIndicator(int swfVersion, String ref, int x, int y)
            throws IOException {
        // The whole result is guarded by `if (!Indicator)`. Running the block a second time in the
        // same player session finds _global.Indicator already set by the final statement below,
        // and so does not redefine the class or create a second instance.
        IFActionBlock code = new IFActionBlock(swfVersion);
        // The name is resolved with GetVariable, which searches the scope chain and so also finds
        // the _global member assigned at the end of this block. ActionNot turns an undefined
        // lookup into true, which lets the IF body run.
        code.addConditionAction(new ActionPush("Indicator"));
        code.addConditionAction(new ActionGetVariable());
        code.addConditionAction(new ActionNot());

        // initIndicatorClass
        {
            // Builds `_global.IndicatorClass = function(target, lx, ly)` and then adds prototype
            // methods. Registers 0 and 1 in this outer block belong to the scope that runs it.
            // Inside each function body, registers are private to that function, so register 1
            // there means `this` or a parameter, not the prototype.
            FlowActionBlock block = new FlowActionBlock(swfVersion);
            block.addAction(new ActionPush("_global"));
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("IndicatorClass"));
            // Constructor body. Because DefineFunction2 below preloads `this` and places the
            // parameters in registers 2 to 4, register 1 is the new object, register 2 the target
            // clip, register 3 lx and register 4 ly.
            FlowActionBlock initCodeBlock = new FlowActionBlock(swfVersion);
            // this.bar = target.createEmptyMovieClip("bar", target.getNextHighestDepth());
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            initCodeBlock.addAction(new ActionPush("bar"));
            // 0 is the argument count for target.getNextHighestDepth(). Its result stays on the
            // stack and becomes the second argument of createEmptyMovieClip, which is pushed
            // before "bar" and the count 2 so that "bar" is popped first.
            initCodeBlock.addAction(new ActionPush(0L));
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            initCodeBlock.addAction(new ActionPush("getNextHighestDepth"));
            initCodeBlock.addAction(new ActionCallMethod());
            initCodeBlock.addAction(new ActionPush("bar"));
            initCodeBlock.addAction(new ActionPush(2L));
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            initCodeBlock.addAction(new ActionPush("createEmptyMovieClip"));
            initCodeBlock.addAction(new ActionCallMethod());
            initCodeBlock.addAction(new ActionSetMember());
            // this.baseX = lx;
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            initCodeBlock.addAction(new ActionPush("baseX"));
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            initCodeBlock.addAction(new ActionSetMember());
            // this.baseY = ly;
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            initCodeBlock.addAction(new ActionPush("baseY"));
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 4));
            initCodeBlock.addAction(new ActionSetMember());
            // this.pos = 0;
            initCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            initCodeBlock.addAction(new ActionPush("pos"));
            initCodeBlock.addAction(new ActionPush(0L));
            initCodeBlock.addAction(new ActionSetMember());
            // The size passed here is read from initCodeBlock after the body is fully built.
            // Adding actions to the body after this call would leave the recorded size short, and
            // the player would run the trailing actions outside the function. A register count of
            // 5 covers registers 0 to 4 used by the body.
            block.addAction(new ActionDefineFunction2(null, //
                    new RegisterParam[] { new RegisterParam(2, "target"), // 
                            new RegisterParam(3, "lx"), //
                            new RegisterParam(4, "ly") }, //
                    initCodeBlock.getSize(), //
                    5,//
                    new String[] { "this" }));
            // The body has to follow its DefineFunction2 record directly, because the player takes
            // the next code-size bytes as the function body.
            block.addAction(initCodeBlock);
            // StoreRegister leaves the function object on the stack, so the following SetMember
            // can still consume it as the value of _global.IndicatorClass, while register 0 keeps
            // a reference for reading its prototype.
            block.addAction(new ActionStoreRegister(0));
            block.addAction(new ActionSetMember());

            // Register 1 receives IndicatorClass.prototype. The Pop then removes the copy that
            // StoreRegister left on the stack, because no later action consumes it.
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 0));
            block.addAction(new ActionPush("prototype"));
            block.addAction(new ActionGetMember());
            block.addAction(new ActionStoreRegister(1));
            block.addAction(new ActionPop());

            // prototype.getColor = function(pos)
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("getColor"));
            // Body of `prototype.getColor = function(pos)`. It sets register 2 to a default of
            // 16711680 and then overwrites it according to pos % 3. The value is returned and used
            // as the fill colour in progress.
            FlowActionBlock getColorCodeBlock = new FlowActionBlock(swfVersion);
            // With no preloaded `this` in getColor, register 1 is the pos parameter and register 2
            // is a free local. The register count of 3 given below covers registers 0 to 2.
            getColorCodeBlock.addAction(new ActionPush(16711680L));
            getColorCodeBlock.addAction(new ActionStoreRegister(2));
            getColorCodeBlock.addAction(new ActionPop());

            // IF/ELSE chain on pos % 3. A remainder of 1 gives 65280, a remainder of 2 (the nested
            // IF in the else branch) gives 255, and anything else keeps 16711680. For example, pos
            // 4 gives 4 % 3 = 1, so 65280. Pos 3 gives 0 and keeps the default.
            IFElseActionBlock getColorBodyBlock = new IFElseActionBlock(swfVersion);
            getColorBodyBlock.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            getColorBodyBlock.addConditionAction(new ActionPush(3L));
            getColorBodyBlock.addConditionAction(new ActionModulo());
            getColorBodyBlock.addConditionAction(new ActionPush(1L));
            getColorBodyBlock.addConditionAction(new ActionEquals());

            getColorBodyBlock.addIFAction(new ActionPush(65280L));
            getColorBodyBlock.addIFAction(new ActionStoreRegister(2));
            getColorBodyBlock.addIFAction(new ActionPop());

            // The nested IF has no else, so a remainder of 0 (or a non-numeric pos) falls through
            // with the default colour still in register 2.
            IFActionBlock getColorBodyBlock2 = new IFActionBlock(swfVersion);
            getColorBodyBlock2.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            getColorBodyBlock2.addConditionAction(new ActionPush(3L));
            getColorBodyBlock2.addConditionAction(new ActionModulo());
            getColorBodyBlock2.addConditionAction(new ActionPush(2L));
            getColorBodyBlock2.addConditionAction(new ActionEquals());

            getColorBodyBlock2.addIFAction(new ActionPush(255L));
            getColorBodyBlock2.addIFAction(new ActionStoreRegister(2));
            getColorBodyBlock2.addIFAction(new ActionPop());
            getColorBodyBlock.addElseAction(getColorBodyBlock2);
            getColorCodeBlock.addAction(getColorBodyBlock);

            getColorCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            getColorCodeBlock.addAction(new ActionReturn());

            // This DefineFunction2 uses the constructor without a preload list. Its only parameter
            // therefore sits in register 1, which the body above reads as pos.
            block.addAction(new ActionDefineFunction2(null, //
                    new RegisterParam[] { new RegisterParam(1, "pos") }, //
                    getColorCodeBlock.getSize(), //
                    3//
            ));
            block.addAction(getColorCodeBlock);
            block.addAction(new ActionSetMember());

            // prototype.progress = function(target)
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("progress"));
            // Body of `prototype.progress = function(target)`. It draws three small filled
            // triangles side by side on target.bar, each coloured by getColor, and then advances
            // target.pos by one. Everything is read through the argument rather than `this`, so
            // the method works when setInterval invokes it with the object as an argument.
            FlowActionBlock progressCodeBlock = new FlowActionBlock(swfVersion);
            // Wraps the counter. When !(target.pos < 3), pos is reset to 0 before drawing, so pos
            // cycles through 0, 1 and 2 at the start of each call.
            IFActionBlock checkBoundBlock = new IFActionBlock(swfVersion);
            checkBoundBlock.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            checkBoundBlock.addConditionAction(new ActionPush("pos"));
            checkBoundBlock.addConditionAction(new ActionGetMember());
            checkBoundBlock.addConditionAction(new ActionPush(3L));
            checkBoundBlock.addConditionAction(new ActionLess());
            checkBoundBlock.addConditionAction(new ActionNot());
            checkBoundBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            checkBoundBlock.addIFAction(new ActionPush("pos"));
            checkBoundBlock.addIFAction(new ActionPush(0L));
            checkBoundBlock.addIFAction(new ActionSetMember());
            progressCodeBlock.addAction(checkBoundBlock);

            // bar.clear() with 0 arguments removes the previous frame's triangles. The Pop
            // discards the call's return value, because every CallMethod pushes a result even when
            // it is unused.
            progressCodeBlock.addAction(new ActionPush(0L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("clear"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // The four pushes supply three arguments, popped in reverse, so the call is
            // bar.lineStyle(2, 1, 0). The value 3 is the argument count.
            progressCodeBlock.addAction(new ActionPush(0L));
            progressCodeBlock.addAction(new ActionPush(1L));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(3L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineStyle"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // Registers 2 and 3 hold working copies of baseX and baseY. Register 2 is moved right
            // by 5 after each triangle, while the object's own baseX stays unchanged for the next
            // call.
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("baseX"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionStoreRegister(2));
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("baseY"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionStoreRegister(3));
            progressCodeBlock.addAction(new ActionPop());

            // Computes getColor(pos) with one argument, then calls bar.beginFill(colour, 70).
            // Because 70 was pushed first, it is popped second and becomes the second argument.
            progressCodeBlock.addAction(new ActionPush(70L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("pos"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush(1L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("getColor"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("beginFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // moveTo(x, y) with x from register 2 and y from register 3. The y value is pushed
            // first, so x is popped as the first argument.
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("moveTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // Draws the first edge to (x + 5, y + 5). The sums are built on the stack with
            // ActionAdd before the argument count 2 is pushed.
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // Second edge to (x, y + 10), followed by a line back to (x, y) and endFill. With
            // baseX 10 and baseY 20, the first triangle has corners (10,20), (15,25) and (10,30).
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(10L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // Closing edge back to the starting corner, so the fill region is a closed triangle.
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(0L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("endFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            // Shifts the drawing x by 5, so the next triangle starts where the previous tip was.
            // For baseX 10, the three triangles start at x = 10, 15 and 20.
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionStoreRegister(2));
            progressCodeBlock.addAction(new ActionPop());

            // Second triangle, coloured with getColor(pos + 1). With pos 0, the three triangles
            // get the colours for 0, 1 and 2. With pos 2, they get 2, 3 and 4, which getColor maps
            // to remainders 2, 0 and 1.
            progressCodeBlock.addAction(new ActionPush(70L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("pos"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush(1L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(1L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("getColor"));
            progressCodeBlock.addAction(new ActionCallMethod());

            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("beginFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("moveTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(10L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(0L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("endFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionStoreRegister(2));
            progressCodeBlock.addAction(new ActionPop());

            // Third triangle, coloured with getColor(pos + 2), drawn at baseX + 10 using the same
            // moveTo, lineTo and endFill sequence.
            progressCodeBlock.addAction(new ActionPush(70L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("pos"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(1L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("getColor"));
            progressCodeBlock.addAction(new ActionCallMethod());

            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("beginFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("moveTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(5L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(10L));
            progressCodeBlock.addAction(new ActionAdd());
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            progressCodeBlock.addAction(new ActionPush(2L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("lineTo"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());

            progressCodeBlock.addAction(new ActionPush(0L));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("bar"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionPush("endFill"));
            progressCodeBlock.addAction(new ActionCallMethod());
            progressCodeBlock.addAction(new ActionPop());
            // this.pos++
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            // Pushes the object and "pos", reads pos again and increments it, then stores it back,
            // which is `target.pos++`. Across calls pos runs 0, 1, 2, 3 and is then reset to 0 at
            // the start of the next call by the bound check above.
            progressCodeBlock.addAction(new ActionPush("pos"));
            progressCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            progressCodeBlock.addAction(new ActionPush("pos"));
            progressCodeBlock.addAction(new ActionGetMember());
            progressCodeBlock.addAction(new ActionIncrement());
            progressCodeBlock.addAction(new ActionSetMember());

            // Four registers cover 0 to 3. There is no preload list, so register 1 is the target
            // parameter, which matches show passing `this` as that argument.
            block.addAction(new ActionDefineFunction2(//
                    null, //
                    new RegisterParam[] { new RegisterParam(1, "target") }, //
                    progressCodeBlock.getSize(), //
                    4 //
            ));
            block.addAction(progressCodeBlock);
            block.addAction(new ActionSetMember());

            // prototype.show = function():void
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("show"));
            // Body of `prototype.show`. It calls hide first, so that any interval started by an
            // earlier show is cleared. It then draws one frame immediately and schedules further
            // frames every 200 ms.
            FlowActionBlock showCodeBlock = new FlowActionBlock(swfVersion);
            // this.hide()
            // this.progress(this);
            showCodeBlock.addAction(new ActionPush(0L));
            // `this.hide()` with argument count 0. Register 1 holds `this` here because show's
            // DefineFunction2 preloads it.
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            showCodeBlock.addAction(new ActionPush("hide"));
            showCodeBlock.addAction(new ActionCallMethod());
            showCodeBlock.addAction(new ActionPop());
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            showCodeBlock.addAction(new ActionPush(1L));
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            showCodeBlock.addAction(new ActionPush("progress"));
            showCodeBlock.addAction(new ActionCallMethod());
            showCodeBlock.addAction(new ActionPop());
            // this.timer = setInterval(this.progress, 200, this);
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            // setInterval(this.progress, 200, this). CallFunction pops the name and the count 3,
            // then the arguments in the order this.progress, 200, this. The returned interval id
            // is stored in this.timer, which hide later tests.
            showCodeBlock.addAction(new ActionPush("timer"));
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            showCodeBlock.addAction(new ActionPush(200L));
            showCodeBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            showCodeBlock.addAction(new ActionPush("progress"));
            showCodeBlock.addAction(new ActionGetMember());
            showCodeBlock.addAction(new ActionPush(3L));
            showCodeBlock.addAction(new ActionPush("setInterval"));
            showCodeBlock.addAction(new ActionCallFunction());
            showCodeBlock.addAction(new ActionSetMember());
            // No parameters and 2 registers (0 and 1). The "this" entry preloads the object into
            // register 1, which both show and hide rely on.
            block.addAction(new ActionDefineFunction2(null, //
                    null, //
                    showCodeBlock.getSize(), //
                    2, //
                    new String[] { "this" }));
            block.addAction(showCodeBlock);
            block.addAction(new ActionSetMember());

            // prototype.hide = function():void
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("hide"));
            // The IF block itself is the function body. When this.timer is falsy, the body skips
            // every action and the function does nothing; no earlier show is needed.
            IFActionBlock hideCodeBlock = new IFActionBlock(swfVersion);
            // if (this.timer) {
            // clearInterval(this.timer);
            // this.bar.clear();
            // reset this.timer
            hideCodeBlock.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            hideCodeBlock.addConditionAction(new ActionPush("timer"));
            hideCodeBlock.addConditionAction(new ActionGetMember());
            hideCodeBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            hideCodeBlock.addIFAction(new ActionPush("timer"));
            hideCodeBlock.addIFAction(new ActionGetMember());
            hideCodeBlock.addIFAction(new ActionPush(1L));
            hideCodeBlock.addIFAction(new ActionPush("clearInterval"));
            hideCodeBlock.addIFAction(new ActionCallFunction());
            hideCodeBlock.addIFAction(new ActionPop());
            hideCodeBlock.addIFAction(new ActionPush(0L));
            hideCodeBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            hideCodeBlock.addIFAction(new ActionPush("bar"));
            hideCodeBlock.addIFAction(new ActionGetMember());
            hideCodeBlock.addIFAction(new ActionPush("clear"));
            hideCodeBlock.addIFAction(new ActionCallMethod());
            hideCodeBlock.addIFAction(new ActionPop());
            hideCodeBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            hideCodeBlock.addIFAction(new ActionPush("timer"));
            hideCodeBlock.addIFAction(new ActionPush());
            hideCodeBlock.addIFAction(new ActionSetMember());
            block.addAction(new ActionDefineFunction2(null, //
                    null, //
                    hideCodeBlock.getSize(), //
                    2, //
                    new String[] { "this" }));
            block.addAction(hideCodeBlock);
            block.addAction(new ActionSetMember());

            // create
            // _global.Indicator = new _global.IndicatorClass(ref, x, y)
            block.addAction(new ActionPush("_global"));
            // Pushes the constructor arguments last to first: y, then x, then the value of the
            // variable named by ref. ActionNewMethod pops "IndicatorClass", _global and the count
            // 3, and then calls the constructor with target = ref's value, lx = x and ly = y.
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("Indicator"));
            block.addAction(new ActionPush(y));
            block.addAction(new ActionPush(x));
            // ref is pushed as a name and resolved at runtime with GetVariable, so callers pass a
            // variable name or path string, not the clip itself. The resolved value becomes the
            // target on which the bar clip is created.
            block.addAction(new ActionPush(ref));
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush(3L));
            block.addAction(new ActionPush("_global"));
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("IndicatorClass"));
            block.addAction(new ActionNewMethod());
            block.addAction(new ActionSetMember());
            code.addIFAction(block);
        }
        return code;
    }

    /**
     * 创建注册MotionManager的代码块
     * 
     * @param swfVersion
     * @return
     * @throws IOException
     */
    public static ActionBlock registerMotionManager(int swfVersion) throws IOException {
        // Guarded by `if (!MotionManager)`, so the class and its single instance are set up only
        // when no MotionManager is visible through the scope chain.
        IFActionBlock code = new IFActionBlock(swfVersion);
        // if (!MotionManager)
        code.addConditionAction(new ActionPush("MotionManager"));
        code.addConditionAction(new ActionGetVariable());
        code.addConditionAction(new ActionNot());

        // initMotionManagerClass
        {
            FlowActionBlock block = new FlowActionBlock(swfVersion);
            // function MotionManagerClass():void
            block.addAction(new ActionPush("_global"));
            // Defines `_global.MotionManagerClass` with the older ActionDefineFunction, which has
            // no name, no parameters and a body size of 0, giving an empty constructor. All
            // behaviour comes from the prototype members added below.
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("MotionManagerClass"));
            block.addAction(new ActionDefineFunction(null, null, 0));
            // Register 0 keeps the constructor after SetMember consumes the stacked copy. Register
            // 1 then receives the prototype, and the Pop removes the value left by StoreRegister.
            block.addAction(new ActionStoreRegister(0));
            block.addAction(new ActionSetMember());

            // prototype
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 0));
            block.addAction(new ActionPush("prototype"));
            block.addAction(new ActionGetMember());
            block.addAction(new ActionStoreRegister(1));
            block.addAction(new ActionPop());

            // _timePad={} _timeStack={}
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            // `_timePad` maps each motion id to its interval id, and `_timeStack` maps each id to
            // the elapsed time. ActionInitObject with a count of 0 creates empty objects. Because
            // they live on the prototype, the one instance created at the end reads and writes
            // these shared maps.
            block.addAction(new ActionPush("_timePad"));
            block.addAction(new ActionPush(0L));
            block.addAction(new ActionInitObject());
            block.addAction(new ActionSetMember());
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("_timeStack"));
            block.addAction(new ActionPush(0L));
            block.addAction(new ActionInitObject());
            block.addAction(new ActionSetMember());

            // startMotion=function(id,
            // eventHandler,interval,duration,arg1,arg2):void
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("startMotion"));
            // Body of startMotion(id, eventHandler, interval, duration, arg1, arg2). The
            // parameters sit in registers 2 to 7, and register 1 is loaded with the global
            // MotionManager instead of `this`, so the body works on the singleton's maps.
            FlowActionBlock startMotionFuncBlock = new FlowActionBlock(swfVersion);
            startMotionFuncBlock.addAction(new ActionPush("MotionManager"));
            startMotionFuncBlock.addAction(new ActionGetVariable());
            startMotionFuncBlock.addAction(new ActionStoreRegister(1));
            startMotionFuncBlock.addAction(new ActionPop());
            // this.endMotion(id)
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            // endMotion(id) runs first, so starting an id that is already running clears its old
            // interval and resets its elapsed time instead of leaving two intervals for the same
            // id.
            startMotionFuncBlock.addAction(new ActionPush(1L));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            startMotionFuncBlock.addAction(new ActionPush("endMotion"));
            startMotionFuncBlock.addAction(new ActionCallMethod());
            startMotionFuncBlock.addAction(new ActionPop());
            // this._timeStack[id] = 0
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            startMotionFuncBlock.addAction(new ActionPush("_timeStack"));
            startMotionFuncBlock.addAction(new ActionGetMember());
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            startMotionFuncBlock.addAction(new ActionPush(0L));
            startMotionFuncBlock.addAction(new ActionSetMember());
            // this._timePad[id]=setInterval(this.motionHandler,interval,id,
            // eventHandler,interval,duration,arg1,arg2)
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            startMotionFuncBlock.addAction(new ActionPush("_timePad"));
            startMotionFuncBlock.addAction(new ActionGetMember());
            // The pushes below form setInterval(MotionManager.motionHandler, interval, id,
            // eventHandler, interval, duration, arg1, arg2). That is eight arguments, popped in
            // reverse of the push order. Interval appears twice: once as the period and once as a
            // value forwarded to the handler.
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));

            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 7));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 6));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 5));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 4));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 4));
            startMotionFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            startMotionFuncBlock.addAction(new ActionPush("motionHandler"));
            startMotionFuncBlock.addAction(new ActionGetMember());
            startMotionFuncBlock.addAction(new ActionPush(8L));
            startMotionFuncBlock.addAction(new ActionPush("setInterval"));
            startMotionFuncBlock.addAction(new ActionCallFunction());
            startMotionFuncBlock.addAction(new ActionSetMember());
            // Eight registers cover 0 to 7: register 1 holds the MotionManager reference and
            // registers 2 to 7 hold the six named parameters in declaration order.
            block.addAction(new ActionDefineFunction2(null, //
                    new RegisterParam[] { //
                            new RegisterParam(2, "id"), //
                                    new RegisterParam(3, "eventHandler"), //
                                    new RegisterParam(4, "interval"), //
                                    new RegisterParam(5, "duration"), //
                                    new RegisterParam(6, "arg1"), //
                                    new RegisterParam(7, "arg2") }, //
                    startMotionFuncBlock.getSize(), //
                    8//
            ));
            block.addAction(startMotionFuncBlock);
            block.addAction(new ActionSetMember());

            // endMotion=function(id)
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("endMotion"));
            // Body of endMotion(id), built as a bare IF block. When _timePad[id] is falsy, for an
            // id that was never started or has already ended, the call does nothing.
            IFActionBlock endMotionFuncBlock = new IFActionBlock(swfVersion);
            // if (MotionManager._timePad[id])
            endMotionFuncBlock.addConditionAction(new ActionPush("MotionManager"));
            endMotionFuncBlock.addConditionAction(new ActionGetVariable());
            // The condition actions also load register 1 with MotionManager and pop the copy. The
            // IF actions that follow depend on that register being set even though it happens
            // inside the condition.
            endMotionFuncBlock.addConditionAction(new ActionStoreRegister(1));
            endMotionFuncBlock.addConditionAction(new ActionPop());
            endMotionFuncBlock.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            endMotionFuncBlock.addConditionAction(new ActionPush("_timePad"));
            endMotionFuncBlock.addConditionAction(new ActionGetMember());
            endMotionFuncBlock.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            endMotionFuncBlock.addConditionAction(new ActionGetMember());
            // {
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            endMotionFuncBlock.addIFAction(new ActionPush("_timePad"));
            endMotionFuncBlock.addIFAction(new ActionGetMember());
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            endMotionFuncBlock.addIFAction(new ActionGetMember());
            endMotionFuncBlock.addIFAction(new ActionPush(1L));
            endMotionFuncBlock.addIFAction(new ActionPush("clearInterval"));
            endMotionFuncBlock.addIFAction(new ActionCallFunction());
            endMotionFuncBlock.addIFAction(new ActionPop());
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            endMotionFuncBlock.addIFAction(new ActionPush("_timePad"));
            endMotionFuncBlock.addIFAction(new ActionGetMember());
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            // Replaces the stored interval id with the value of a no-argument ActionPush and
            // resets _timeStack[id] to 0, after clearInterval has stopped the timer.
            endMotionFuncBlock.addIFAction(new ActionPush());
            endMotionFuncBlock.addIFAction(new ActionSetMember());
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            endMotionFuncBlock.addIFAction(new ActionPush("_timeStack"));
            endMotionFuncBlock.addIFAction(new ActionGetMember());
            endMotionFuncBlock.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            endMotionFuncBlock.addIFAction(new ActionPush(0L));
            endMotionFuncBlock.addIFAction(new ActionSetMember());
            // }
            block.addAction(new ActionDefineFunction2(null, //
                    new RegisterParam[] { new RegisterParam(2, "id") }, //
                    endMotionFuncBlock.getSize(), //
                    3 //
            ));
            block.addAction(endMotionFuncBlock);
            block.addAction(new ActionSetMember());

            // motionHandler=function(id:*,eventDelegate,interval,duration,arg1,arg2):Boolean
            block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            block.addAction(new ActionPush("motionHandler"));
            // Body of motionHandler, called by setInterval every interval milliseconds with the
            // six values forwarded by startMotion. It adds interval to the elapsed time for id,
            // then either stops the motion or calls the handler with arg1 and arg2.
            FlowActionBlock motionHandlerFuncBlock = new FlowActionBlock(swfVersion);
            motionHandlerFuncBlock.addAction(new ActionPush("MotionManager"));
            motionHandlerFuncBlock.addAction(new ActionGetVariable());
            motionHandlerFuncBlock.addAction(new ActionStoreRegister(1));
            motionHandlerFuncBlock.addAction(new ActionPop());
            // this._timeStack[id] = this._timeStack[id] + interval;
            motionHandlerFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            motionHandlerFuncBlock.addAction(new ActionPush("_timeStack"));
            motionHandlerFuncBlock.addAction(new ActionGetMember());
            motionHandlerFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            motionHandlerFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            motionHandlerFuncBlock.addAction(new ActionPush("_timeStack"));
            motionHandlerFuncBlock.addAction(new ActionGetMember());
            motionHandlerFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            motionHandlerFuncBlock.addAction(new ActionGetMember());
            // Elapsed time accumulates by the interval value, not by measured time. With interval
            // 50 and duration 200, successive ticks record 50, 100, 150 and 200.
            motionHandlerFuncBlock.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 4));
            motionHandlerFuncBlock.addAction(new ActionAdd());
            motionHandlerFuncBlock.addAction(new ActionSetMember());
            // if(!(this._timeStack[id]<duration))
            // {
            // this.endMotion(id);
            IFElseActionBlock checkDuration = new IFElseActionBlock(swfVersion);
            checkDuration.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            checkDuration.addConditionAction(new ActionPush("_timeStack"));
            checkDuration.addConditionAction(new ActionGetMember());
            checkDuration.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            checkDuration.addConditionAction(new ActionGetMember());
            // Register 5 is duration. ActionLess followed by ActionNot gives `elapsed >= duration`
            // for numeric values, so an equal value ends the motion.
            checkDuration.addConditionAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 5));
            checkDuration.addConditionAction(new ActionLess());
            checkDuration.addConditionAction(new ActionNot());
            checkDuration.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 2));
            checkDuration.addIFAction(new ActionPush(1L));
            checkDuration.addIFAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 1));
            checkDuration.addIFAction(new ActionPush("endMotion"));
            checkDuration.addIFAction(new ActionCallMethod());
            checkDuration.addIFAction(new ActionPop());
            // }
            // else
            // {
            // eventDelegate(arg1,arg2);
            checkDuration.addElseAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 7));
            checkDuration.addElseAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 6));
            checkDuration.addElseAction(new ActionPush(2L));
            checkDuration.addElseAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, 3));
            // CallMethod with an empty method name invokes the popped object itself as a function.
            // The action therefore calls the eventDelegate in register 3 with arg1 and arg2, and
            // Pop drops its result.
            checkDuration.addElseAction(new ActionPush(""));
            checkDuration.addElseAction(new ActionCallMethod());
            checkDuration.addElseAction(new ActionPop());
            motionHandlerFuncBlock.addAction(checkDuration);
            // }
            block.addAction(new ActionDefineFunction2(null, //
                    new RegisterParam[] { //
                            new RegisterParam(2, "id"), //
                                    new RegisterParam(3, "eventDelegate"), //
                                    new RegisterParam(4, "interval"), //
                                    new RegisterParam(5, "duration"), //
                                    new RegisterParam(6, "arg1"), //
                                    new RegisterParam(7, "arg2") }, //
                    motionHandlerFuncBlock.getSize(), //
                    8//
            ));
            // As with the other nested functions, the body is appended immediately after its
            // DefineFunction2 record, whose size was read from the finished body.
            block.addAction(motionHandlerFuncBlock);
            block.addAction(new ActionSetMember());

            // create singleton
            // _global.MotionManager= new MotionManagerClass();
            block.addAction(new ActionPush("_global"));
            // Creates the singleton: _global.MotionManager = new _global.MotionManagerClass(),
            // with an argument count of 0. This assignment is what makes the guard at the top fail
            // on later runs.
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("MotionManager"));
            block.addAction(new ActionPush(0L));
            block.addAction(new ActionPush("_global"));
            block.addAction(new ActionGetVariable());
            block.addAction(new ActionPush("MotionManagerClass"));
            block.addAction(new ActionNewMethod());
            block.addAction(new ActionSetMember());
            code.addIFAction(block);
        }
        return code;
    }

    /**
     * 创建一个ColorMatrixFilter的代码块<br>
     * 直接赋值，无需从寄存器中取值<br>
     * _reg.filters = new Array(new ColorMatrixFilter(array))<br>
     * Color Matrix 为4X5矩阵
     * 
     * @param swfVersion
     * @param reg
     * @param a
     *            alpha
     * @param r
     *            red
     * @param g
     *            green
     * @param b
     *            blue
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetColorMatrixFilterAction(int swfVersion, String reg,
            float a, float r, float g, float b) throws IOException {
        // Sets `<reg>.filters` to a one-element array holding a ColorMatrixFilter whose matrix
        // scales each channel by r, g, b and a. Local variables named matrix and filter carry the
        // intermediate values, and SetVariable resolves the dotted name string at runtime.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("matrix"));
        // The Array constructor receives the last pushed value as its first element, so the twenty
        // values are listed back to front. Pushed in the listed order, they yield an array with r,
        // g, b and a at indices 0, 6, 12 and 18, the diagonal of the 4x5 matrix, with all offsets
        // zero.
        block.addAction(new ActionPush(new float[] { 0, a, 0, 0, 0, //
                0, 0, b, 0, 0, //
                0, 0, 0, g, 0, //
                0, 0, 0, 0, r }));
        block.addAction(new ActionPush(20L));
        block.addAction(new ActionPush("Array"));
        // ActionNewObject pops "Array", then the count 20, then the twenty values.
        // ActionDefineLocal then pops that array and the name "matrix" pushed first, storing the
        // array as a local variable.
        block.addAction(new ActionNewObject());
        // The value left by NewObject and the name pushed at the start are consumed together here.
        // Pushing "matrix" before the values is what pairs them.
        block.addAction(new ActionDefineLocal());

        // color
        block.addAction(new ActionPush("filter"));
        // new flash.filters.ColorMatrixFilter(matrix): the matrix value and the count 1 go under
        // the flash.filters object and the class name, which ActionNewMethod pops in that order.
        block.addAction(new ActionPush("matrix"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("ColorMatrixFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        // reg is concatenated into a variable path, e.g. "_root.box" gives "_root.box.filters".
        // The existing filter list is replaced outright by `new Array(filter)`, not appended to.
        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    /**
     * 创建一个ColorMatrixFilter的代码块<br>
     * alpha 取自变量<br>
     * _reg.filters = new Array(new ColorMatrixFilter(array))<br>
     * Color Matrix 为4X5矩阵
     * 
     * @param swfVersion
     * @param reg
     * @param alpha
     *            alpha 变量名
     * @param r
     *            red
     * @param g
     *            green
     * @param b
     *            blue
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetColorMatrixFilterAction(int swfVersion, String reg,
            String alpha, float r, float g, float b) throws IOException {
        // Same filter as the float-alpha overload, except that alpha is read at runtime from the
        // variable named by the alpha argument. The matrix is therefore assembled from two single
        // pushes plus an 18-value array.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("matrix"));
        // These two pushes supply the last two matrix elements, which end up at index 19 (0) and
        // index 18 (the alpha variable's value). The 18 floats that follow fill indices 17 down to
        // 0, placing r at 0, g at 6 and b at 12. The total stays twenty, matching the count below.
        block.addAction(new ActionPush(0L));
        block.addAction(new ActionPush(alpha));
        block.addAction(new ActionGetVariable());
        // Eighteen values, not twenty, because the first two slots of the reversed list were
        // already pushed above.
        block.addAction(new ActionPush(new float[] { 0, 0, 0, 0, 0, //
                b, 0, 0, 0, 0, //
                0, g, 0, 0, 0, //
                0, 0, r }));
        block.addAction(new ActionPush(20L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionDefineLocal());

        // color
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionPush("matrix"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("ColorMatrixFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    // 通过寄存器传递值
    // _reg.filters = new Array(new ColorMatrixFilter(array,...))
    /**
     * 1.从寄存器中取alpha值<br>
     * 2.从寄存器中取对象，并设置对象的filters<br>
     * _reg.filters = new Array(new ColorMatrixFilter(array))<br>
     * Color Matrix 为4X5矩阵
     * 
     * @param swfVersion
     * @param objRegisterIdx
     * @param path
     * @param alphaRegisterIdx
     * @param path2
     * @param localMatrixRegister
     * @param localFilterRegister
     * @param r
     * @param g
     * @param b
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetColorMatrixFilterAction(int swfVersion, //
            int objRegisterIdx, String[] path, // 取对象的filters
            int alphaRegisterIdx, String[] path2, // 获取alpha
            int localMatrixRegister, int localFilterRegister, //
            float r, float g, float b) throws IOException {
        // Register-based variant: alpha is read from a register plus an optional member path, and
        // the target object comes from another register plus a path. The matrix and filter are
        // kept in caller-chosen registers instead of named locals, so no variable names are
        // introduced.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        // 1.从寄存器中取alpha值
        block.addAction(new ActionPush(0L));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, alphaRegisterIdx));
        // Each path entry adds one GetMember. For example, alphaRegisterIdx 3 with path2
        // {"state","alpha"} reads register3.state.alpha. A null or empty path uses the register
        // value itself.
        if (path2 != null && path2.length > 0) {
            for (int i = 0; i < path2.length; i++) {
                block.addAction(new ActionPush(path2[i]));
                block.addAction(new ActionGetMember());
            }
        }
        // The pushes follow the same layout as the string-alpha overload: 0 and the alpha value
        // first, then 18 floats, so after reversal r, g, b and alpha sit at indices 0, 6, 12 and
        // 18.
        block.addAction(new ActionPush(new float[] { 0, 0, 0, 0, 0, //
                b, 0, 0, 0, 0, //
                0, g, 0, 0, 0, //
                0, 0, r }));
        block.addAction(new ActionPush(20L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        // StoreRegister copies the array into localMatrixRegister without popping it, and the next
        // push reads it back from that register as the constructor argument.
        block.addAction(new ActionStoreRegister(localMatrixRegister));

        // 2.create color
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localMatrixRegister));// filter的参数
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("ColorMatrixFilter"));
        block.addAction(new ActionNewMethod());
        // The new ColorMatrixFilter is copied into localFilterRegister, which step 3 reads when
        // building the one-element filters array.
        block.addAction(new ActionStoreRegister(localFilterRegister));

        // 3.取出对象 设置对象的filters
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, objRegisterIdx));
        // Walks from the object register through each path name. For example, objRegisterIdx 2
        // with path {"clip"} assigns register2.clip.filters; with a null or empty path the
        // register's object itself is updated.
        if (path != null && path.length > 0) {
            for (int i = 0; i < path.length; i++) {
                block.addAction(new ActionPush(path[i]));
                block.addAction(new ActionGetMember());
            }
        }
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localFilterRegister));
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetMember());

        return block;
    }

    // 通过寄存器取对象
    // _reg.filters = new Array(new ColorMatrixFilter(array,...))
    /**
     * 从寄存器中取对象，并设置对象的filters<br>
     * _reg.filters = new Array(new ColorMatrixFilter(array))<br>
     * Color Matrix 为4X5矩阵
     * 
     * @param swfVersion
     * @param objRegisterIdx
     * @param path
     * @param localMatrixRegister
     * @param localFilterRegister
     * @param a
     * @param r
     * @param g
     * @param b
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetColorMatrixFilterAction(int swfVersion, //
            int objRegisterIdx, String[] path, // 取对象的filters
            int localMatrixRegister, int localFilterRegister, //
            float a, float r, float g, float b)

    throws IOException {
        // Like the register-based overload above, but alpha is a constant. The matrix is therefore
        // one 20-value push laid out exactly as in the first float overload, with r, g, b and a
        // landing on indices 0, 6, 12 and 18.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        // 1.create matrix
        block.addAction(new ActionPush(new float[] { 0, a, 0, 0, 0, //
                0, 0, b, 0, 0, //
                0, 0, 0, g, 0, //
                0, 0, 0, 0, r }));
        // The count 20 must match the number of values pushed by the float array above; changing
        // the array length without this count would mismatch the Array constructor's arguments.
        block.addAction(new ActionPush(20L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionStoreRegister(localMatrixRegister));

        // 2.create color
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localMatrixRegister));// filter的参数
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("ColorMatrixFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionStoreRegister(localFilterRegister));

        // 3.取出对象 设置对象的filters
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, objRegisterIdx));
        if (path != null && path.length > 0) {
            for (int i = 0; i < path.length; i++) {
                block.addAction(new ActionPush(path[i]));
                block.addAction(new ActionGetMember());
            }
        }
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localFilterRegister));
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetMember());

        return block;
    }

    // 创建一个BlurFilter的代码块
    /**
     * 创建一个BlurFilter的代码块<br>
     * _reg.filters = new Array(new BlurFilter(blurX,blurY,quality))
     * 
     * @param swfVersion
     * @param reg
     * @param blurX
     * @param blurY
     * @param quality
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetBlurFilterAction(int swfVersion, String reg, int blurX,
            int blurY, int quality) throws IOException {
        // Builds ActionScript source text and compiles it instead of assembling records. For
        // example, reg "_root.box" with 4, 4, 1 gives `_root.box.filters = new Array( new
        // flash.filters.BlurFilter(4, 4, 1));`.
        String code = reg + ".filters = new Array( new flash.filters.BlurFilter(" + blurX + ", "
                + blurY + ", " + quality + "));";
        // Compilation errors are not reported to the caller: compileAction prints the stack trace
        // and returns a block that may hold no actions.
        return compileAction(swfVersion, code);
    }

    // 直接赋值版本
    // GlowFilter
    /**
     * 创建一个GlowFilter的代码块 _reg.filters = new Array(new GlowFilter(color, alpha, blurX ,blurY,
     * strength, quality,innerGlow, knockout)
     * 
     * @param swfVersion
     * @param reg
     * @param color
     * @param alpha
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetGlowFilterAction(int swfVersion, String reg, int color,
            float alpha, int blurX, int blurY, int strength, int quality, boolean isInner,
            boolean knockout) throws IOException {
        // Sets `<reg>.filters` to an array holding new flash.filters.GlowFilter(color, alpha,
        // blurX, blurY, strength, quality, isInner, knockout). The values are pushed last to first
        // after the local name "filter".
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("filter"));
        // Booleans are pushed with the boolean push type and 1 or 0, so the filter receives true
        // or false rather than the numbers 1 and 0.
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        block.addAction(new ActionPush(alpha));
        block.addAction(new ActionPush(color));
        // 8 is the argument count for the GlowFilter constructor and must match the eight values
        // pushed above it.
        block.addAction(new ActionPush(8L));

        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("GlowFilter"));
        block.addAction(new ActionNewMethod());
        // The filter is stored as a local named filter, which the next statement reads back when
        // wrapping it in an array for `<reg>.filters`.
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    // 绑定alpha的版本
    // GlowFilter(color,alpha,32,32,6,1,true,false)
    /**
     * alpha 取自变量<br>
     * 创建一个GlowFilter的代码块 _reg.filters = new Array(new GlowFilter(color, alpha, blurX
     * ,blurY, strength, quality,innerGlow, knockout)
     * 
     * @param swfVersion
     * @param reg
     * @param color
     * @param path
     *            alpha 变量名
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetGlowFilterAction(int swfVersion, String reg, int color,
            String path, int blurX, int blurY, int strength, int quality, boolean isInner,
            boolean knockout) throws IOException {
        // Same as the float-alpha GlowFilter builder, but the alpha argument is fetched at runtime
        // from the variable named by path, at the same stack position where the constant was
        // pushed.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        // path is pushed as a variable name and resolved with GetVariable, so it can be any name
        // the player resolves, such as a dotted path.
        block.addAction(new ActionPush(path));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(color));
        block.addAction(new ActionPush(8L));

        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("GlowFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    // 创建一个GlowFilter的代码块
    // _reg.filters = new Array(new GlowFilter(color, alpha, blurX
    // ,blurY, strength, quality,innerGlow, knockout)
    /**
     * 1.从寄存器中取alpha值<br>
     * 2.从寄存器中取对象，并设置对象的filters<br>
     * _reg.filters = new Array(new GlowFilter(color, alpha, blurX, blurY, strength, quality,
     * innerGlow, knockout))
     * 
     * @param swfVersion
     * @param objRegisterIdx
     * @param objArr
     * @param color
     * @param alphaRegisterIdx
     * @param alphaArr
     * @param localFilterRegister
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetGlowFilterAction(int swfVersion, //
            int objRegisterIdx, String[] objArr, //
            int color, //
            int alphaRegisterIdx, String[] alphaArr, //
            int localFilterRegister, // filter寄存器
            int blurX, int blurY, int strength, int quality, boolean isInner, boolean knockout)
            throws IOException {
        // Register-based GlowFilter: alpha comes from a register plus an optional member path, the
        // filter is kept in localFilterRegister, and the target object is reached from
        // objRegisterIdx through objArr. Nothing is stored under a variable name.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        // 2.create alpha
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, alphaRegisterIdx));// 从寄存器中取值
        // Each alphaArr entry adds a GetMember on the value read from alphaRegisterIdx; with null
        // or an empty array the register value itself becomes alpha.
        if (alphaArr != null && alphaArr.length > 0) {
            for (int i = 0; i < alphaArr.length; i++) {
                block.addAction(new ActionPush(alphaArr[i]));
                block.addAction(new ActionGetMember());
            }
        }
        // 3.create color
        block.addAction(new ActionPush(color));
        // color and the count 8 complete the argument list, so the constructor receives color
        // first and knockout last, the reverse of the push order.
        block.addAction(new ActionPush(8L));
        // 4.create filters
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("GlowFilter"));
        block.addAction(new ActionNewMethod());
        // The register keeps the filter for the SetMember below, which wraps it in a one-element
        // Array assigned to the object's filters member.
        block.addAction(new ActionStoreRegister(localFilterRegister));

        // 5.取出对象 设置对象的filters
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, objRegisterIdx));
        if (objArr != null && objArr.length > 0) {
            for (int i = 0; i < objArr.length; i++) {
                block.addAction(new ActionPush(objArr[i]));
                block.addAction(new ActionGetMember());
            }
        }
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localFilterRegister));
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetMember());

        return block;
    }

    // GradientGlowFilter(distance,angle,colors,alphas,ratios,blurX,blurY,strength,quality,type,knockout)
    public static ActionBlock createSetGradientGlowFilterAction(int swfVersion, String reg,
            int distance, int angle, //
            int colorStart, int colorEnd, //
            float alphaStart, float alphaEnd, //
            int ratioStart, int ratioEnd, //
            int blurX, int blurY, //
            int strength, int quality, //
            String type, boolean knockout) throws IOException {
        // Sets `<reg>.filters` to a GradientGlowFilter with two-stop colour, alpha and ratio
        // arrays. The eleven constructor arguments are pushed last to first: knockout and type
        // first, distance last.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        {
            // type is pushed as a plain string value and passed to the filter unchanged.
            block.addAction(new ActionPush(type));
        }
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        {
            // Each stop array is built by pushing the end value before the start value, so Array's
            // reversed argument order leaves start at index 0 and end at index 1. For example,
            // ratios 0 and 255 become [0, 255].
            block.addAction(new ActionPush(ratioEnd));
            block.addAction(new ActionPush(ratioStart));
            block.addAction(new ActionPush(2L));
            block.addAction(new ActionPush("Array"));
            block.addAction(new ActionNewObject());
        }
        {
            // The alpha stops use the same two-element pattern, paired index by index with the
            // colours and ratios.
            block.addAction(new ActionPush(alphaEnd));
            block.addAction(new ActionPush(alphaStart));
            block.addAction(new ActionPush(2L));
            block.addAction(new ActionPush("Array"));
            block.addAction(new ActionNewObject());
        }
        {
            // The colour array is the last of the three pushed, so it is popped third, after
            // distance and angle, as the constructor's third argument.
            block.addAction(new ActionPush(colorEnd));
            block.addAction(new ActionPush(colorStart));
            block.addAction(new ActionPush(2L));
            block.addAction(new ActionPush("Array"));
            block.addAction(new ActionNewObject());
        }
        block.addAction(new ActionPush(angle));
        block.addAction(new ActionPush(distance));
        // 11 counts distance, angle, the three arrays, blurX, blurY, strength, quality, type and
        // knockout.
        block.addAction(new ActionPush(11L));

        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("GradientGlowFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    // DropShadowFilter(distance,angle,color,alpha,32,32,6,1,true,false,false)
    /**
     * 创建一个DropShadowFilter的代码块<br>
     * 直接赋值<br>
     * _reg.filters = new Array(new
     * DropShadowFilter(distance,angle,color,alpha,blurX,blurY,strength,quality,isInner,knockout,hideObject))
     * 
     * @param swfVersion
     * @param reg
     * @param distance
     * @param angle
     * @param color
     * @param alpha
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @param hideObject
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetDropShadowFilterAction(int swfVersion, String reg,
            int distance, int angle, int color, float alpha, //
            int blurX, int blurY, int strength, int quality, //
            boolean isInner, boolean knockout, boolean hideObject) throws IOException {
        // Sets `<reg>.filters` to a DropShadowFilter with constant values. The eleven arguments
        // are pushed from hideObject down to distance, so distance is the first argument the
        // constructor receives.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, hideObject ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        block.addAction(new ActionPush(alpha));
        block.addAction(new ActionPush(color));
        block.addAction(new ActionPush(angle));
        block.addAction(new ActionPush(distance));
        // 11 must match the pushes above: distance, angle, color, alpha, blurX, blurY, strength,
        // quality and the three booleans.
        block.addAction(new ActionPush(11L));

        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("DropShadowFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    /**
     * 创建一个DropShadowFilter的代码块<br>
     * alpha 取自变量<br>
     * _reg.filters = new Array(new
     * DropShadowFilter(distance,angle,color,alpha,blurX,blurY,strength,quality,isInner,knockout,hideObject))
     * 
     * @param swfVersion
     * @param reg
     * @param distance
     * @param angle
     * @param color
     * @param alphaPath
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @param hideObject
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetDropShadowFilterAction(int swfVersion, String reg,
            int distance, int angle, int color, String alphaPath, //
            int blurX, int blurY, int strength, int quality, //
            boolean isInner, boolean knockout, boolean hideObject) throws IOException

    {
        // Same as the constant DropShadowFilter builder, except that alpha is read from the
        // variable named by alphaPath when the block runs.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, hideObject ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        block.addAction(new ActionPush(blurY));
        block.addAction(new ActionPush(blurX));
        // The name is resolved with GetVariable at the alpha position, between blurX and color, so
        // argument order is unchanged from the constant-alpha overload.
        block.addAction(new ActionPush(alphaPath));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(color));
        block.addAction(new ActionPush(angle));
        block.addAction(new ActionPush(distance));
        block.addAction(new ActionPush(11L));

        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("DropShadowFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionDefineLocal());

        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush("filter"));
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    /**
     * 创建一个DropShadowFilter的代码块 <br>
     * alpha 与对象从寄存器中取值 <br>
     * _reg.filters = new Array(new
     * DropShadowFilter(distance,angle,color,alpha,blurX,blurY,strength,quality,isInner,knockout,hideObject))
     * 
     * @param swfVersion
     * @param objRegisterIdx
     * @param objArr
     * @param distance
     * @param angle
     * @param color
     * @param alphaRegisterIdx
     * @param alphaArr
     * @param localFilterRegister
     * @param blurX
     * @param blurY
     * @param strength
     * @param quality
     * @param isInner
     * @param knockout
     * @param hideObject
     * @return
     * @throws IOException
     */
    public static ActionBlock createSetDropShadowFilterAction(int swfVersion, //
            int objRegisterIdx, String[] objArr, //
            int distance, int angle, int color, //
            int alphaRegisterIdx, String[] alphaArr, //
            int localFilterRegister, //
            int blurX, int blurY, int strength, int quality, //
            boolean isInner, boolean knockout, boolean hideObject)

    throws IOException {
        // Register-based DropShadowFilter: alpha is read from alphaRegisterIdx through alphaArr,
        // the filter is stored in localFilterRegister, and the object at objRegisterIdx through
        // objArr receives a one-element filters array.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        // hidden object,值通过常规属性传递
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, hideObject ? 1 : 0));
        // knockout
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, knockout ? 1 : 0));
        // isInner
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_BOOLEAN, isInner ? 1 : 0));
        // quality,值通过常规属性传递
        block.addAction(new ActionPush(quality));
        block.addAction(new ActionPush(strength));
        // blurY
        block.addAction(new ActionPush(blurY));
        // blurX
        block.addAction(new ActionPush(blurX));
        // create alpha
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, alphaRegisterIdx));// 从寄存器中取值
        // With a null or empty alphaArr, the register's own value is used as alpha; otherwise each
        // name adds one member lookup, e.g. {"fx","a"} reads reg.fx.a.
        if (alphaArr != null && alphaArr.length > 0) {
            for (int i = 0; i < alphaArr.length; i++) {
                block.addAction(new ActionPush(alphaArr[i]));
                block.addAction(new ActionGetMember());
            }
        }
        // The remaining constant arguments and the count 11 are pushed after alpha, so the
        // constructor receives distance, angle, color and then the register-derived alpha.
        block.addAction(new ActionPush(color));
        block.addAction(new ActionPush(angle));
        block.addAction(new ActionPush(distance));
        block.addAction(new ActionPush(11L));

        // create shadow
        block.addAction(new ActionPush("flash"));// flash.filters
        block.addAction(new ActionGetVariable());
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionGetMember());
        block.addAction(new ActionPush("DropShadowFilter"));
        block.addAction(new ActionNewMethod());
        block.addAction(new ActionStoreRegister(localFilterRegister));

        // 2.对象设置filter属性
        // 取出对象 设置对象的filters
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, objRegisterIdx));
        if (objArr != null && objArr.length > 0) {
            for (int i = 0; i < objArr.length; i++) {
                block.addAction(new ActionPush(objArr[i]));
                block.addAction(new ActionGetMember());
            }
        }
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, localFilterRegister));
        block.addAction(new ActionPush(1L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetMember());

        return block;
    }

    /**
     * 清除reg上的filter
     * 
     * @param swfVersion
     * @param reg
     * @return
     * @throws IOException
     */
    public static ActionBlock createRemoveFilterAction(int swfVersion, String reg)
            throws IOException {
        // Clears filters on an object named by a path string by assigning `<reg>.filters = new
        // Array()`. Argument count 0 yields an empty array.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        // The dotted name is resolved at runtime by SetVariable, the same way the string-based
        // filter builders address their target.
        block.addAction(new ActionPush(reg + ".filters"));
        block.addAction(new ActionPush(0L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        block.addAction(new ActionSetVariable());
        return block;
    }

    /**
     * 清除寄存器中对象上的filter
     * 
     * @param swfVersion
     * @param objRegisterIdx
     * @return
     * @throws IOException
     */
    public static ActionBlock createRemoveFilterAction(int swfVersion, int objRegisterIdx)
            throws IOException {
        // Register-based counterpart: it reads the object from objRegisterIdx and sets its filters
        // member to a new empty Array. No member path is applied, so the register must hold the
        // object itself.
        FlowActionBlock block = new FlowActionBlock(swfVersion);
        // 取出对象 设置对象的filters
        block.addAction(new ActionPush(ACTION_PUSH_TYPE_REGISTER, objRegisterIdx));
        block.addAction(new ActionPush("filters"));
        block.addAction(new ActionPush(0L));
        block.addAction(new ActionPush("Array"));
        block.addAction(new ActionNewObject());
        // SetMember pops the empty array, the name "filters" and the register's object, in that
        // order.
        block.addAction(new ActionSetMember());
        return block;
    }
}
