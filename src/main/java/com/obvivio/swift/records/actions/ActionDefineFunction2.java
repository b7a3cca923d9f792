/*
 * Describes a function by name, register-bound parameters, a register count, a code size and ten
 * flag bits. Unlike the simpler function record, the constructors leave length unset; getSize and
 * write work it out from the stream version, because each parameter's size comes from
 * getSize(version). write and read handle the fields in one fixed order: name, parameter count,
 * register count, two flag bytes, the parameters and then the code size.
 */
package com.obvivio.swift.records.actions;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.ActionRecord;
import com.obvivio.swift.records.RegisterParam;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

public class ActionDefineFunction2 extends ActionRecord {
	private String funcName;
	private RegisterParam[] params;
	private int codeSize;

	/**
	 * Written as a single UI8, so it is expected to lie between 0 and 255.
	 */
	private int registerCount;
	/**
	 * The nine boolean flags fill two bytes on the wire, eight in the first byte in declaration
	 * order and the global flag as the low bit of the second.
	 */
	private boolean isPreloadParent;
	private boolean isPreloadRoot;
	private boolean isSuppressSuper;
	private boolean isPreloadSuper;
	private boolean isSuppressArguments;
	private boolean isPreloadArguments;
	private boolean isSuppressThis;
	private boolean isPreloadThis;
	private boolean isPreloadGlobal;

	ActionDefineFunction2() {
		super(ACTION_DEFINE_FUNCTION2);
	}

	public ActionDefineFunction2(final String funcName, final RegisterParam[] params, final int codeSize,
			final int registerCount, final boolean isPreloadParent, final boolean isPreloadRoot,
			final boolean isSuppressSuper, final boolean isPreloadSuper, final boolean isSuppressArguments,
			final boolean isPreloadArguments, final boolean isSuppressThis, final boolean isPreloadThis,
			final boolean isPreloadGlobal) {
		super(ACTION_DEFINE_FUNCTION2);
		this.funcName = funcName;
		// A null params argument becomes an empty array, so the size and write loops run zero
		// times and do not fail.
		this.params = params == null ? new RegisterParam[0] : params;
		this.codeSize = codeSize;
		this.registerCount = registerCount;
		this.isPreloadParent = isPreloadParent;
		this.isPreloadRoot = isPreloadRoot;
		this.isSuppressSuper = isSuppressSuper;
		this.isPreloadSuper = isPreloadSuper;
		this.isSuppressArguments = isSuppressArguments;
		this.isPreloadArguments = isPreloadArguments;
		this.isSuppressThis = isSuppressThis;
		this.isPreloadThis = isPreloadThis;
		this.isPreloadGlobal = isPreloadGlobal;
	}

	public ActionDefineFunction2(final String funcName, final RegisterParam[] params, final int codeSize,
			final int registerCount) {
		// By default super, arguments and this are suppressed and nothing is preloaded.
		this(funcName, params, codeSize, registerCount, false, false, true, false, true, false, true, false, false);
	}

	/**
	 * Each name in preloads turns one default on; unknown names are ignored, and null or empty
	 * leaves the defaults unchanged.
	 */
	public ActionDefineFunction2(final String funcName, final RegisterParam[] params, final int codeSize,
			final int registerCount, final String[] preloads) {
		this(funcName, params, codeSize, registerCount);
		if (preloads != null && preloads.length > 0) {
			for (int i = 0; i < preloads.length; i++) {
				// For this, super and arguments the suppress flag is cleared as the preload flag
				// is set, so the two are never both true after a match.
				if ("this".equals(preloads[i])) {
					this.isSuppressThis = false;
					this.isPreloadThis = true;
				} else if ("super".equals(preloads[i])) {
					this.isSuppressSuper = false;
					this.isPreloadSuper = true;
				} else if ("arguments".equals(preloads[i])) {
					this.isSuppressArguments = false;
					this.isPreloadArguments = true;
				} else if ("_global".equals(preloads[i])) {
                    // The global, root and parent flags have no suppress counterpart, so only the
                    // preload bit is set.
                    this.isPreloadGlobal = true;
				} else if ("_root".equals(preloads[i])) {
                    this.isPreloadRoot = true;
				} else if ("_parent".equals(preloads[i])) {
                    this.isPreloadParent = true;
				}
			}
		}
	}

	private int getRecordLength(final int version) throws IOException {
		// The 7 is 2 for the UI16 parameter count, 1 for the register count, 2 for the two flag
		// bytes and 2 for the UI16 code size, plus the name; with no params that is 7 plus the
		// size of the name.
		int size = 7 + SwfUtil.sizeOfString(this.funcName);
		for (int i = 0; i < this.params.length; i++) {
			size += this.params[i].getSize(version);
		}
		return size;
	}

	@Override
	public int getSize(final int version) throws IOException {
		// Recomputed on every call because the constructors never set length and the parameter
		// sizes depend on the version.
		this.length = getRecordLength(version);
		return super.getSize(version);
	}

	@Override
	public void write(final SwfOutputStream os) throws IOException {
		// Set before super.write, so the base record is written with a length that matches the
		// payload for this stream's version.
		this.length = getRecordLength(os.getVersion());
		super.write(os);
		os.writeSTRING(this.funcName);
		os.writeUI16(this.params.length);
		os.writeUI8(this.registerCount);
		// These eight single-bit writes make up the first flag byte, in the same order read takes
		// them.
		os.writeUB(1, this.isPreloadParent ? 1 : 0);
		os.writeUB(1, this.isPreloadRoot ? 1 : 0);
		os.writeUB(1, this.isSuppressSuper ? 1 : 0);
		os.writeUB(1, this.isPreloadSuper ? 1 : 0);
		os.writeUB(1, this.isSuppressArguments ? 1 : 0);
		os.writeUB(1, this.isPreloadArguments ? 1 : 0);
		os.writeUB(1, this.isSuppressThis ? 1 : 0);
		os.writeUB(1, this.isPreloadThis ? 1 : 0);
		os.flushBits();
		// Seven zero bits come ahead of the global flag, which fills out the second flag byte.
		os.writeUB(7, 0);
		os.writeUB(1, this.isPreloadGlobal ? 1 : 0);
		os.flushBits();
		for (int i = 0; i < this.params.length; i++) {
			os.write(this.params[i]);
		}
		os.writeUI16(this.codeSize);
	}

	@Override
	public void read(final SwfInputStream is, final int dataSize) throws IOException {
		super.read(is, dataSize);
		this.funcName = is.readSTRING();
		final int len = is.readUI16();
		// The array is sized here but filled only after the flag bytes, because in the stream the
		// parameters follow the flags.
		this.params = new RegisterParam[len];
		this.registerCount = is.readUI8();
		this.isPreloadParent = (is.readUB(1) == 1);
		this.isPreloadRoot = (is.readUB(1) == 1);
		this.isSuppressSuper = (is.readUB(1) == 1);
		this.isPreloadSuper = (is.readUB(1) == 1);
		this.isSuppressArguments = (is.readUB(1) == 1);
		this.isPreloadArguments = (is.readUB(1) == 1);
		this.isSuppressThis = (is.readUB(1) == 1);
		this.isPreloadThis = (is.readUB(1) == 1);
		is.cleanBits();
		// The seven padding bits are read and thrown away, which places the global flag on the
		// last bit of the byte.
		is.readUB(7);
		this.isPreloadGlobal = (is.readUB(1) == 1);
		is.cleanBits();
		for (int i = 0; i < this.params.length; i++) {
			this.params[i] = RegisterParam.read(is);
		}
		this.codeSize = is.readUI16();
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(": <name>" + this.funcName + ", <params>{");
		for (int i = 0; i < this.params.length; i++) {
			sb.append("\"").append(this.params[i]).append("\"").append(",");
		}
		if (this.params.length > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		// The output shows only the name, params and code size; the register count and flags are
		// left out.
		sb.append(", <codeSize>" + this.codeSize);
		return sb.toString();
	}
}
