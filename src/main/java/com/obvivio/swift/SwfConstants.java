package com.obvivio.swift;

/**
 * The interface provides definitions of all SWF data type constants.
 */
public interface SwfConstants {

	/** The version 1 constant. */
	static final int SWF_VERSION_1 = 1;

	/** The version 2 constant. */
	static final int SWF_VERSION_2 = 2;

	/** The version 3 constant. */
	static final int SWF_VERSION_3 = 3;

	/** The version 4 constant. */
	static final int SWF_VERSION_4 = 4;

	/** The version 5 constant. */
	static final int SWF_VERSION_5 = 5;

	/** The version 6 constant. */
	static final int SWF_VERSION_6 = 6;

	/** The version 7 constant. */
	static final int SWF_VERSION_7 = 7;

	/** The version 8 constant. */
	static final int SWF_VERSION_8 = 8;

	/** The version 9 constant. */
	static final int SWF_VERSION_9 = 9;

	/**
	 * SWF signatures & magic flags
	 */
	/** The SIGNATURE_FWS constant. */
	static final byte[] SIGNATURE_FWS = { 70, 87, 83 };
	/** The SIGNATURE_CWS constant. */
	static final byte[] SIGNATURE_CWS = { 67, 87, 83 };
	/** The SIGNATURE_FLV constant. */
	static final byte[] SIGNATURE_FLV = { 70, 76, 86 };
	/** The end tag. */
	static final int TAG_END = 0;

	/** The showframe tag. */
	static final int TAG_SHOWFRAME = 1;

	/** The defineshape tag. */
	static final int TAG_DEFINESHAPE = 2;

	/** The freecharacter tag. */
	static final int TAG_FREECHARACTER = 3;

	/** The placeobject tag. */
	static final int TAG_PLACEOBJECT = 4;

	/** The removeobject tag. */
	static final int TAG_REMOVEOBJECT = 5;

	/** The definebitsjpeg tag. */
	static final int TAG_DEFINEBITSJPEG = 6;

	/** The definebutton tag. */
	static final int TAG_DEFINEBUTTON = 7;

	/** The jpegtables tag. */
	static final int TAG_JPEGTABLES = 8;

	/** The setbackgroundcolor tag. */
	static final int TAG_SETBACKGROUNDCOLOR = 9;

	/** The definefont tag. */
	static final int TAG_DEFINEFONT = 10;

	/** The definetext tag. */
	static final int TAG_DEFINETEXT = 11;

	/** The doaction tag. */
	static final int TAG_DOACTION = 12;

	/** The definefontinfo tag. */
	static final int TAG_DEFINEFONTINFO = 13;

	/** The definesound tag. */
	static final int TAG_DEFINESOUND = 14;

	/** The startsound tag. */
	static final int TAG_STARTSOUND = 15;

	/** The stopsound tag. */
	static final int TAG_STOPSOUND = 16;

	/** The definebuttonsound tag. */
	static final int TAG_DEFINEBUTTONSOUND = 17;

	/** The soundstreamhead tag. */
	static final int TAG_SOUNDSTREAMHEAD = 18;

	/** The soundstreamblock tag. */
	static final int TAG_SOUNDSTREAMBLOCK = 19;

	/** The definebitslossless tag. */
	static final int TAG_DEFINEBITSLOSSLESS = 20;

	/** The definebitsjpeg2 tag. */
	static final int TAG_DEFINEBITSJPEG2 = 21;

	/** The defineshape2 tag. */
	static final int TAG_DEFINESHAPE2 = 22;

	/** The definebuttoncxform tag. */
	static final int TAG_DEFINEBUTTONCXFORM = 23;

	/** The protect tag. */
	static final int TAG_PROTECT = 24; // PROTECT

	/** The paths are postscript tag. */
	static final int TAG_PATHSAREPOSTSCRIPT = 25; // PATHSARE POSTSCRIPT

	/** The placeobject2 tag. */
	static final int TAG_PLACEOBJECT2 = 26; // PLACEOBJECT2

	/** The removeobject2 tag. */
	static final int TAG_REMOVEOBJECT2 = 28; // REMOVEOBJECT2

	/** The syncframe tag. */
	static final int TAG_SYNCFRAME = 29; // SYNCFRAME

	/** The freeall tag. */
	static final int TAG_FREEALL = 31; // FREEALL

	/** The defineshape3 tag. */
	static final int TAG_DEFINESHAPE3 = 32; // DEFINESHAPE3

	/** The definetext2 tag. */
	static final int TAG_DEFINETEXT2 = 33; // DEFINETEXT2

	/** The definebutton2 tag. */
	static final int TAG_DEFINEBUTTON2 = 34; // DEFINEBUTTON2

	/** The definebitsjpeg3 tag. */
	static final int TAG_DEFINEBITSJPEG3 = 35; // DEFINEBITSJPEG3

	/** The definebitslossless2 tag. */
	static final int TAG_DEFINEBITSLOSSLESS2 = 36; // DEFINEBITSLOSSLESS2

	/** The definesprite tag. */
	static final int TAG_DEFINESPRITE = 39; // DEFINESPRITE

	/** The namecharacter tag. */
	static final int TAG_NAMECHARACTER = 40; // NAMECHARACTER

	/** The serialnumber tag. */
	static final int TAG_SERIALNUMBER = 41; // SERIALNUMBER

	/** The definetextformat tag. */
	static final int TAG_DEFINETEXTFORMAT = 42; // DEFINETEXTFORMAT

	/** The framelabel tag. */
	static final int TAG_FRAMELABEL = 43; // FRAMELABEL

	/** The namedanchor tag. */
	static final int TAG_NAMEDANCHOR = 43; // FRAMELABEL

	/** The definebehavior tag. */
	static final int TAG_DEFINEBEHAVIOR = 44; // DEFINEBEHAVIOR

	/** The soundstreamhead2 tag. */
	static final int TAG_SOUNDSTREAMHEAD2 = 45; // SOUNDSTREAMHEAD2

	/** The definemorphshape tag. */
	static final int TAG_DEFINEMORPHSHAPE = 46; // DEFINEMORPHSHAPE

	/** The generateframe tag. */
	static final int TAG_GENERATEFRAME = 47; // GENERATEFRAME

	/** The definefont2 tag. */
	static final int TAG_DEFINEFONT2 = 48; // DEFINEFONT2

	/** The generatorcommand tag. */
	static final int TAG_GENERATORCOMMAND = 49; // GENERATORCOMMAND

	/** The defineedittext tag. */
	static final int TAG_DEFINEEDITTEXT = 37; // DEFINEEDITTEXT

	/** The definevideo tag. */
	static final int TAG_DEFINEVIDEO = 38; // DEFINEVIDEO

	/** The TAG_DEFINECOMMANDOBJECT tag. */
	static final int TAG_DEFINECOMMANDOBJECT = 50; // DEFINECOMMANDOBJECT

	/** The charactersetCode. */
	static final int TAG_CHARACTERSET = 51;
	
	/** The fontrefCode. */
	static final int TAG_EXTERNALFONT = 52;
	
	/** The TAG_DEFINEFUNCTION tag. */
	static final int TAG_DEFINEFUNCTION = 53;

	/** The TAG_PLACEFUNCTION tag. */
	static final int TAG_PLACEFUNCTION = 54;

	/** The TAG_GENTAGOBJECT tag. */
	static final int TAG_GENTAGOBJECT = 55; // TAG_GENTAGOBJECT

	/** The TAG_EXPORT tag. */
	static final int TAG_EXPORT = 56; // TAG_EXPORT

	/** The TAG_IMPORT tag. */
	static final int TAG_IMPORT = 57; // TAG_IMPORT

	/** The TAG_PROTECTDEBUG tag. */
	static final int TAG_PROTECTDEBUG = 58; // TAG_PROTECTDEBUG

	/** The TAG_DOINITACTION tag. */
	static final int TAG_DOINITACTION = 59;

	/** The TAG_DEFINEVIDEOSTREAM tag. */
	static final int TAG_DEFINEVIDEOSTREAM = 60;

	/** The TAG_VIDEOFRAME tag. */
	static final int TAG_VIDEOFRAME = 61;

	/** The TAG_DEFINEFONTINFO2 tag. */
	static final int TAG_DEFINEFONTINFO2 = 62;

	/** The TAG_DEBUGID tag. */
	static final int TAG_DEBUGID = 63;

	/** The TAG_ENABLEDEBUGGER2 tag. */
	static final int TAG_ENABLEDEBUGGER2 = 64;

	/** The TAG_SCRIPTLIMITS tag. */
	static final int TAG_SCRIPTLIMITS = 65;

	/** The TAG_SETTABINDEX tag. */
	static final int TAG_SETTABINDEX = 66;

	/**
	 * The difference between this definition and the next is unknown.
	 */
	static final int TAG_DEFINESHAPE4_LEGACY = 67;

	/** The TAG_FILEATTRIBUTES tag. */
	static final int TAG_FILEATTRIBUTES = 69;

	/** The TAG_PLACEOBJECT3 tag. */
	static final int TAG_PLACEOBJECT3 = 70;

	/** The TAG_IMPORT2 tag. */
	static final int TAG_IMPORT2 = 71;

	/** The TAG_DEFINEFONTALIGNZONES tag. */
	static final int TAG_DEFINEFONTALIGNZONES = 73;

	/** The TAG_CSMTEXTSETTINGS tag. */
	static final int TAG_CSMTEXTSETTINGS = 74;

	/** The TAG_DEFINEFONT3 tag. */
	static final int TAG_DEFINEFONT3 = 75;

	/** The TAG_METADATA tag. */
	static final int TAG_METADATA = 77;

	/** The TAG_DEFINESCALINGGRID tag. */
	static final int TAG_DEFINESCALINGGRID = 78;

	/** The TAG_DEFINESHAPE4 tag. */
	static final int TAG_DEFINESHAPE4 = 83;

	/** The TAG_DEFINEMORPHSHAPE2 tag. */
	static final int TAG_DEFINEMORPHSHAPE2 = 84;

	/** The TAG_DOABC tag. */
	static final int TAG_DOABC = 72;

	/** The TAG_SYMBOLCLASS tag. */
	static final int TAG_SYMBOLCLASS = 76;

	/** The TAG_DOABCDEFINE tag. */
	static final int TAG_DOABCDEFINE = 82;

	/** The TAG_DEFINESCENEANDFRAMELABELDATA tag. */
	static final int TAG_DEFINESCENEANDFRAMELABELDATA = 86;

	/** The TAG_DEFINEBINARYDATA tag. */
	static final int TAG_DEFINEBINARYDATA = 87;

	/** The TAG_DEFINEFONTNAME tag. */
	static final int TAG_DEFINEFONTNAME = 88;

	/** The TAG_STARTSOUND2 tag. */
	static final int TAG_STARTSOUND2 = 89;

	/** The left. */
	static final int LEFT = 0;

	/** The right. */
	static final int RIGHT = 1;

	/** The top. */
	static final int TOP = 2;

	/** The bottom. */
	static final int BOTTOM = 3;

	/** The Constant LINE_STYLE_NONE. */
	static final int LINE_STYLE_NONE = 0; // LINE_STYLE_NONE

	/** The Constant LINE_STYLE_SOLID. */
	static final int LINE_STYLE_SOLID = 1; // LINE_STYLE_SOLID

	/** The Constant LINE_STYLE_DASH. */
	static final int LINE_STYLE_DASH = 2; // LINE_STYLE_DASH

	/** The Constant LINE_STYLE_DOT. */
	static final int LINE_STYLE_DOT = 3; // LINE_STYLE_DOT

	/** The Constant LINE_STYLE_DOUBLE. */
	static final int LINE_STYLE_DOUBLE = 4; // LINE_STYLE_DOUBLE

	/**
	 * LineStyle cap construction constants.
	 */
	/** The Constant CAP_ROUND_CAP. */
	static final int CAP_ROUND_CAP = 0; // CAP_ROUND_CAP

	/** The Constant CAP_NO_CAP. */
	static final int CAP_NO_CAP = 1; // CAP_NO_CAP

	/** The Constant CAP_SQUARE_CAP. */
	static final int CAP_SQUARE_CAP = 2; // CAP_SQUARE_CAP

	/**
	 * LineStyle joint construction constants.
	 */
	/** The Constant JOIN_ROUND_JOIN. */
	static final int JOIN_ROUND_JOIN = 0; // JOIN_ROUND_JOIN

	/** The Constant JOIN_BEVEL_JOIN. */
	static final int JOIN_BEVEL_JOIN = 1; // JOIN_BEVEL_JOIN

	/** The Constant JOIN_MITER_JOIN. */
	static final int JOIN_MITER_JOIN = 2; // JOIN_MITER_JOIN

	/**
	 * LineStyle grid fit constants.
	 */
	/** The Constant GRID_FIT_NONE. */
	static final int GRID_FIT_NONE = 0; // GRID_FIT_NONE

	/** The Constant GRID_FIT_PIXEL. */
	static final int GRID_FIT_PIXEL = 1; // GRID_FIT_PIXEL

	/** The Constant GRID_FIT_SUBPIXEL. */
	static final int GRID_FIT_SUBPIXEL = 2; // GRID_FIT_SUBPIXEL

	/**
	 * Text alignment type constants.
	 */
	/** The Constant ALIGN_LEFT. */
	static final int ALIGN_LEFT = 0;

	/** The Constant ALIGN_RIGHT. */
	static final int ALIGN_RIGHT = 1;

	/** The Constant ALIGN_CENTER. */
	static final int ALIGN_CENTER = 2;

	/** The Constant ALIGN_JUSTIFY. */
	static final int ALIGN_JUSTIFY = 3;

	/**
	 * Fill style type constants.
	 */
	/** The Constant FILL_STYLE_SOLID. */
	static final int FILL_STYLE_SOLID = 0x00;// Solid fill
	/** The Constant FILL_STYLE_LINEAR_GRADIENT. */
	static final int FILL_STYLE_LINEAR_GRADIENT = 0x10;// Linear gradient fill
	/** The Constant FILL_STYLE_RADIAL_GRADIENT. */
	static final int FILL_STYLE_RADIAL_GRADIENT = 0x12;// Radial gradient fill
	/**
	 * FILL_STYLE_FOCAL_RADIAL_GRADIENT' Radial gradient fill with a focal point
	 */
	static final int FILL_STYLE_FOCAL_RADIAL_GRADIENT = 0x13;

	/** The Constant FILL_STYLE_REPEATING_BITMAP. */
	static final int FILL_STYLE_REPEATING_BITMAP = 0x40;// Repeating bitmap fill
	/** The Constant FILL_STYLE_CLIPPED_BITMAP. */
	static final int FILL_STYLE_CLIPPED_BITMAP = 0x41;// Clipped bitmap fill
	/**
	 * FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP' Non-smoothed repeating bitmap
	 * fill
	 */
	static final int FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP = 0x42;
	/** The Constant FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP. */
	static final int FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP = 0x43; // Non-smoothed
														// clipped bitmap fill

	/**
	 * 'GradientRecord spread mode' constants
	 */
	/** The Constant SPREAD_MODE_PAD. */
	static final int SPREAD_MODE_PAD = 0x00; // Pad spread mode

	/** The Constant SPREAD_MODE_REFLECT. */
	static final int SPREAD_MODE_REFLECT = 0x01; // Reflect spread mode

	/** The Constant SPREAD_MODE_REPEAT. */
	static final int SPREAD_MODE_REPEAT = 0x02; // Repeat spread mode

	/**
	 * GradientRecord interpolation Mode constants
	 */
	/** The Constant INTERPOLATION_MODE_NORMAL. */
	static final int INTERPOLATION_MODE_NORMAL = 0x00;// Normal RGB mode
													// interpolation mode

	/** The Constant INTERPOLATION_MODE_LINEAR. */
	static final int INTERPOLATION_MODE_LINEAR = 0x01;// Linear RGB mode
													// interpolation mode

	/**
	 * ClipAction Event constants
	 */
	/** The Constant EVENT_KEY_UP. */
	static final int EVENT_KEY_UP = 0; // clipEvent.keyUp

	/** The Constant EVENT_KEY_DOWN. */
	static final int EVENT_KEY_DOWN = 1;

	/** The Constant EVENT_MOUSE_UP. */
	static final int EVENT_MOUSE_UP = 2;

	/** The Constant EVENT_MOUSE_DOWN. */
	static final int EVENT_MOUSE_DOWN = 3;

	/** The Constant EVENT_MOUSE_MOVE. */
	static final int EVENT_MOUSE_MOVE = 4;

	/** The Constant EVENT_UNLOAD. */
	static final int EVENT_UNLOAD = 5;

	/** The Constant EVENT_ENTER_FRAME. */
	static final int EVENT_ENTER_FRAME = 6;

	/** The Constant EVENT_LOAD. */
	static final int EVENT_LOAD = 7;

	/** The Constant EVENT_DRAG_OVER. */
	static final int EVENT_DRAG_OVER = 8;

	/** The Constant EVENT_ROLL_OUT. */
	static final int EVENT_ROLL_OUT = 9;

	/** The Constant EVENT_ROLL_OVER. */
	static final int EVENT_ROLL_OVER = 10;

	/** The Constant EVENT_RELEASE_OUTSIDE. */
	static final int EVENT_RELEASE_OUTSIDE = 11;

	/** The Constant EVENT_RELEASE. */
	static final int EVENT_RELEASE = 12;

	/** The Constant EVENT_PRESS. */
	static final int EVENT_PRESS = 13;

	/** The Constant EVENT_INITIALIZE. */
	static final int EVENT_INITIALIZE = 14;

	/** The Constant EVENT_DATA. */
	static final int EVENT_DATA = 15;

	/** The Constant EVENT_CONSTRUCT. */
	static final int EVENT_CONSTRUCT = 21; // clipEvent.construct

	/** The Constant EVENT_KEY_PRESS. */
	static final int EVENT_KEY_PRESS = 22;

	/** The Constant EVENT_DRAG_OUT. */
	static final int EVENT_DRAG_OUT = 23;

	/** The dropshadowfilter. */
	static final int FILTER_DROPSHADOWFILTER = 0;

	/** The blurfilter. */
	static final int FILTER_BLURFILTER = 1;

	/** The glowfilter. */
	static final int FILTER_GLOWFILTER = 2;

	/** The bevelfilter. */
	static final int FILTER_BEVELFILTER = 3;

	/** The gradientglowfilter. */
	static final int FILTER_GRADIENTGLOWFILTER = 4; // GradientMap

	/** The convolutionfilter. */
	static final int FILTER_CONVOLUTIONFILTER = 5; // Matrix,divisor,bias

	/** The colormatrixfilter. */
	static final int FILTER_COLORMATRIXFILTER = 6; // Matrix

	/** The gradientbevelfilter. */
	static final int FILTER_GRADIENTBEVELFILTER = 7;// GradientMap

	/**
	 * The KeyCode constants.
	 */
	/** The Constant KEY_LEFT_ARROW. */
	static final int KEY_LEFT_ARROW = 1;

	/** The Constant KEY_RIGHT_ARROW. */
	static final int KEY_RIGHT_ARROW = 2;

	/** The Constant KEY_HOME. */
	static final int KEY_HOME = 3;

	/** The Constant KEY_END. */
	static final int KEY_END = 4;

	/** The Constant KEY_INSERT. */
	static final int KEY_INSERT = 5;

	/** The Constant KEY_DELETE. */
	static final int KEY_DELETE = 6;

	/** The Constant KEY_BACKSPACE. */
	static final int KEY_BACKSPACE = 8;

	/** The Constant KEY_ENTER. */
	static final int KEY_ENTER = 13;

	/** The Constant KEY_UP_ARROW. */
	static final int KEY_UP_ARROW = 14;

	/** The Constant KEY_DOWN_ARROW. */
	static final int KEY_DOWN_ARROW = 15;

	/** The Constant KEY_PAGE_UP. */
	static final int KEY_PAGE_UP = 16;

	/** The Constant KEY_PAGE_DOWN. */
	static final int KEY_PAGE_DOWN = 17;

	/** The Constant KEY_TAB. */
	static final int KEY_TAB = 18;

	/** The Constant KEY_ESCAPE. */
	static final int KEY_ESCAPE = 19;

	/**
	 * The action
	 */
	/** The Constant ACTION_NEXT_FRAME. */
	static final int ACTION_NEXT_FRAME = 0x04;

	/** The Constant ACTION_PREVIOUS_FRAME. */
	static final int ACTION_PREVIOUS_FRAME = 0x05;

	/** The Constant ACTION_PLAY. */
	static final int ACTION_PLAY = 0x06;

	/** The Constant ACTION_STOP. */
	static final int ACTION_STOP = 0x07;

	/** The Constant ACTION_TOGGLE_QUALITY. */
	static final int ACTION_TOGGLE_QUALITY = 0x08;

	/** The Constant ACTION_STOP_SOUNDS. */
	static final int ACTION_STOP_SOUNDS = 0x09;

	/** The Constant ACTION_GOTO_FRAME. */
	static final int ACTION_GOTO_FRAME = 0x81;

	/** The Constant ACTION_GET_URL. */
	static final int ACTION_GET_URL = 0x83;

	/** The Constant ACTION_WAIT_FOR_FRAME. */
	static final int ACTION_WAIT_FOR_FRAME = 0x8A;

	/** The Constant ACTION_SET_TARGET. */
	static final int ACTION_SET_TARGET = 0x8B;

	/** The Constant ACTION_GOTO_LABEL. */
	static final int ACTION_GOTO_LABEL = 0x8C;

	/** The Constant ACTION_PUSH. */
	static final int ACTION_PUSH = 0x96;

	/** The Constant ACTION_POP. */
	static final int ACTION_POP = 0x17;

	/** The Constant ACTION_ADD. */
	static final int ACTION_ADD = 0x0A;

	/** The Constant ACTION_SUBTRACT. */
	static final int ACTION_SUBTRACT = 0x0B;

	/** The Constant ACTION_MULTIPLY. */
	static final int ACTION_MULTIPLY = 0x0C;

	/** The Constant ACTION_DIVIDE. */
	static final int ACTION_DIVIDE = 0x0D;

	/** The Constant ACTION_EQUALS. */
	static final int ACTION_EQUALS = 0x0E;

	/** The Constant ACTION_LESS. */
	static final int ACTION_LESS = 0x0F;

	/** The Constant ACTION_AND. */
	static final int ACTION_AND = 0x10;

	/** The Constant ACTION_OR. */
	static final int ACTION_OR = 0x11;

	/** The Constant ACTION_NOT. */
	static final int ACTION_NOT = 0x12;

	/** The Constant ACTION_STRING_EQUALS. */
	static final int ACTION_STRING_EQUALS = 0x13;

	/** The Constant ACTION_STRING_LENGTH. */
	static final int ACTION_STRING_LENGTH = 0x14;

	/** The Constant ACTION_STRING_ADD. */
	static final int ACTION_STRING_ADD = 0x21;

	/** The Constant ACTION_STRING_EXTRACT. */
	static final int ACTION_STRING_EXTRACT = 0x15;

	/** The Constant ACTION_STRING_LESS. */
	static final int ACTION_STRING_LESS = 0x29;

	/** The Constant ACTION_MBSTRING_LENGTH. */
	static final int ACTION_MBSTRING_LENGTH = 0x31;

	/** The Constant ACTION_MBSTRING_EXTRACT. */
	static final int ACTION_MBSTRING_EXTRACT = 0x35;

	/** The Constant ACTION_TO_INTEGER. */
	static final int ACTION_TO_INTEGER = 0x18;

	/** The Constant ACTION_CHAR_TO_ASCII. */
	static final int ACTION_CHAR_TO_ASCII = 0x32;

	/** The Constant ACTION_ASCII_TO_CHAR. */
	static final int ACTION_ASCII_TO_CHAR = 0x33;

	/** The Constant ACTION_MBCHAR_TO_ASCII. */
	static final int ACTION_MBCHAR_TO_ASCII = 0x36;

	/** The Constant ACTION_MBASCII_TO_CHAR. */
	static final int ACTION_MBASCII_TO_CHAR = 0x37;

	/** The Constant ACTION_JUMP. */
	static final int ACTION_JUMP = 0x99;

	/** The Constant ACTION_IF. */
	static final int ACTION_IF = 0x9D;

	/** The Constant ACTION_CALL. */
	static final int ACTION_CALL = 0x9E;

	/** The Constant ACTION_GET_VARIABLE. */
	static final int ACTION_GET_VARIABLE = 0x1C;

	/** The Constant ACTION_SET_VARIABLE. */
	static final int ACTION_SET_VARIABLE = 0x1D;

	/** The Constant ACTION_GET_URL2. */
	static final int ACTION_GET_URL2 = 0x9A;

	/** The Constant ACTION_GOTO_FRAME2. */
	static final int ACTION_GOTO_FRAME2 = 0x9F;

	/** The Constant ACTION_SET_TARGET2. */
	static final int ACTION_SET_TARGET2 = 0x20;

	/** The Constant ACTION_GET_PROPERTY. */
	static final int ACTION_GET_PROPERTY = 0x22;

	/** The Constant ACTION_SET_PROPERTY. */
	static final int ACTION_SET_PROPERTY = 0x23;

	/** The Constant ACTION_CLONE_SPRITE. */
	static final int ACTION_CLONE_SPRITE = 0x24;

	/** The Constant ACTION_REMOVE_SPRITE. */
	static final int ACTION_REMOVE_SPRITE = 0x25;

	/** The Constant ACTION_START_DRAG. */
	static final int ACTION_START_DRAG = 0x27;

	/** The Constant ACTION_END_DRAG. */
	static final int ACTION_END_DRAG = 0x28;

	/** The Constant ACTION_WAIT_FOR_FRAME2. */
	static final int ACTION_WAIT_FOR_FRAME2 = 0x8D;

	/** The Constant ACTION_TRACE. */
	static final int ACTION_TRACE = 0x26;

	/** The Constant ACTION_GET_TIME. */
	static final int ACTION_GET_TIME = 0x34;

	/** The Constant ACTION_RANDOM_NUMBER. */
	static final int ACTION_RANDOM_NUMBER = 0x30;

	/** The Constant ACTION_CALL_FUNCTION. */
	static final int ACTION_CALL_FUNCTION = 0x3D;

	/** The Constant ACTION_CALL_METHOD. */
	static final int ACTION_CALL_METHOD = 0x52;

	/**
	 * Dictionary of strings, used by ActionPush to reference strings.
	 */
	static final int ACTION_CONSTANT_POOL = 0x88;

	/** The Constant ACTION_DEFINE_FUNCTION. */
	static final int ACTION_DEFINE_FUNCTION = 0x9B;

	/** The Constant ACTION_DEFINE_LOCAL. */
	static final int ACTION_DEFINE_LOCAL = 0x3C;

	/** The Constant ACTION_DEFINE_LOCAL2. */
	static final int ACTION_DEFINE_LOCAL2 = 0x41;

	/** The Constant ACTION_DELETE. */
	static final int ACTION_DELETE = 0x3A;

	/** The Constant ACTION_DELETE2. */
	static final int ACTION_DELETE2 = 0x3B;

	/** The Constant ACTION_ENUMERATE. */
	static final int ACTION_ENUMERATE = 0x46;

	/** The Constant ACTION_EQUALS2. */
	static final int ACTION_EQUALS2 = 0x49;

	/** The Constant ACTION_GET_MEMBER. */
	static final int ACTION_GET_MEMBER = 0x4E;

	/** The Constant ACTION_INIT_ARRAY. */
	static final int ACTION_INIT_ARRAY = 0x42;

	/** The Constant ACTION_INIT_OBJECT. */
	static final int ACTION_INIT_OBJECT = 0x43;

	/** The Constant ACTION_NEW_METHOD. */
	static final int ACTION_NEW_METHOD = 0x53;

	/** The Constant ACTION_NEW_OBJECT. */
	static final int ACTION_NEW_OBJECT = 0x40;

	/** The Constant ACTION_SET_MEMBER. */
	static final int ACTION_SET_MEMBER = 0x4F;

	/** The Constant ACTION_TARGET_PATH. */
	static final int ACTION_TARGET_PATH = 0x45;

	/** The Constant ACTION_WITH. */
	static final int ACTION_WITH = 0x94;

	/** The Constant ACTION_TO_NUMBER. */
	static final int ACTION_TO_NUMBER = 0x4A;

	/** The Constant ACTION_TO_STRING. */
	static final int ACTION_TO_STRING = 0x4B;

	/** The Constant ACTION_TYPEOF. */
	static final int ACTION_TYPEOF = 0x44;

	/** The Constant ACTION_ADD2. */
	static final int ACTION_ADD2 = 0x47;

	/** The Constant ACTION_LESS2. */
	static final int ACTION_LESS2 = 0x48;

	/** The Constant ACTION_MODULO. */
	static final int ACTION_MODULO = 0x3F;

	/** The Constant ACTION_BIT_AND. */
	static final int ACTION_BIT_AND = 0x60;

	/** The Constant ACTION_BIT_LSHIFT. */
	static final int ACTION_BIT_LSHIFT = 0x63;

	/** The Constant ACTION_BIT_OR. */
	static final int ACTION_BIT_OR = 0x61;

	/** The Constant ACTION_BIT_RSHIFT. */
	static final int ACTION_BIT_RSHIFT = 0x64;

	/** The Constant ACTION_BIT_URSHIFT. */
	static final int ACTION_BIT_URSHIFT = 0x65;

	/** The Constant ACTION_BIT_XOR. */
	static final int ACTION_BIT_XOR = 0x62;

	/** The Constant ACTION_DECREMENT. */
	static final int ACTION_DECREMENT = 0x51;

	/** The Constant ACTION_INCREMENT. */
	static final int ACTION_INCREMENT = 0x50;

	/** The Constant ACTION_PUSH_DUPLICATE. */
	static final int ACTION_PUSH_DUPLICATE = 0x4C;

	/** The Constant ACTION_RETURN. */
	static final int ACTION_RETURN = 0x3E;

	/** The Constant ACTION_STACK_SWAP. */
	static final int ACTION_STACK_SWAP = 0x4D;

	/** The Constant ACTION_STORE_REGISTER. */
	static final int ACTION_STORE_REGISTER = 0x87;

	/** The Constant ACTION_INSTANCE_OF. */
	static final int ACTION_INSTANCE_OF = 0x54;

	/** The Constant ACTION_ENUMERATE2. */
	static final int ACTION_ENUMERATE2 = 0x55;

	/** The Constant ACTION_STRICT_EQUALS. */
	static final int ACTION_STRICT_EQUALS = 0x66;

	/** The Constant ACTION_GREATER. */
	static final int ACTION_GREATER = 0x67;

	/** The Constant ACTION_STRING_GREATER. */
	static final int ACTION_STRING_GREATER = 0x68;

	/** The Constant ACTION_DEFINE_FUNCTION2. */
	static final int ACTION_DEFINE_FUNCTION2 = 0x8E;

	/** The Constant ACTION_EXTENDS. */
	static final int ACTION_EXTENDS = 0x69;

	/** The Constant ACTION_CAST_OP. */
	static final int ACTION_CAST_OP = 0x2B;

	/** The Constant ACTION_IMPLEMENTS_OP. */
	static final int ACTION_IMPLEMENTS_OP = 0x2C;

	/** The Constant ACTION_TRY. */
	static final int ACTION_TRY = 0x8F;

	/** The Constant ACTION_THROW. */
	static final int ACTION_THROW = 0x2A;

	/** The Constant SOUND_FORMAT_UNCOMPRESSED. */
	static final int SOUND_FORMAT_UNCOMPRESSED = 0;// Native endian
													// (platform-dependent)

	/** The Constant SOUND_FORMAT_ADPCM. */
	static final int SOUND_FORMAT_ADPCM = 1;

	/** The Constant SOUND_FORMAT_MP3. */
	static final int SOUND_FORMAT_MP3 = 2;

	/** The Constant SOUND_FORMAT_UNCOMPRESSED_LITTLE_ENDIAN. */
	static final int SOUND_FORMAT_UNCOMPRESSED_LITTLE_ENDIAN = 3;// Little endian

	/** The Constant SOUND_FORMAT_NELLYMOSER. */
	static final int SOUND_FORMAT_NELLYMOSER = 6;

	/** The Constant SOUND_RATE_5_5K. */
	static final int SOUND_RATE_5_5K = 0;// 5.5-kHz

	/** The Constant SOUND_RATE_11K. */
	static final int SOUND_RATE_11K = 1;// 11-kHz

	/** The Constant SOUND_RATE_22K. */
	static final int SOUND_RATE_22K = 2;// 22-kHz

	/** The Constant SOUND_RATE_44K. */
	static final int SOUND_RATE_44K = 3;// 44-kHz

	/** The Constant SOUND_SIZE_8BIT. */
	static final int SOUND_SIZE_8BIT = 0;// 8 bit

	/** The Constant SOUND_SIZE_16BIT. */
	static final int SOUND_SIZE_16BIT = 1;// 16 bit

	/** The Constant SOUND_TYPE_MONO. */
	static final int SOUND_TYPE_MONO = 0;

	/** The Constant SOUND_TYPE_STEREO. */
	static final int SOUND_TYPE_STEREO = 1;

	/** The Constant ADPCM_CODE_SIZE_2BITS. */
	static final int ADPCM_CODE_SIZE_2BITS = 0;// 2 bits

	/** The Constant ADPCM_CODE_SIZE_3BITS. */
	static final int ADPCM_CODE_SIZE_3BITS = 1;// 3 bits

	/** The Constant ADPCM_CODE_SIZE_4BITS. */
	static final int ADPCM_CODE_SIZE_4BITS = 2;// 4 bits

	/** The Constant ADPCM_CODE_SIZE_5BITS. */
	static final int ADPCM_CODE_SIZE_5BITS = 3;// 5 bits

	/** The Constant MPEG_VERSION_2_5. */
	static final int MPEG_VERSION_2_5 = 0;

	/** The Constant MPEG_VERSION_RESERVED. */
	static final int MPEG_VERSION_RESERVED = 1;

	/** The Constant MPEG_VERSION_2. */
	static final int MPEG_VERSION_2 = 2;

	/** The Constant MPEG_VERSION_1. */
	static final int MPEG_VERSION_1 = 3;

	/** The Constant LAYER_RESERVED. */
	static final int LAYER_RESERVED = 0;

	/** The Constant LAYER_3. */
	static final int LAYER_3 = 1;

	/** The Constant LAYER_2. */
	static final int LAYER_2 = 2;

	/** The Constant LAYER_1. */
	static final int LAYER_1 = 3;

	/** The Constant PROTECTION_PROTECTED_BY_CRC. */
	static final int PROTECTION_PROTECTED_BY_CRC = 0;

	/** The Constant PROTECTION_NOT_PROTECTED. */
	static final int PROTECTION_NOT_PROTECTED = 1;

	/** The Constant CSM_TABLE_HINT_THIN. */
	static final int CSM_TABLE_HINT_THIN = 0;

	/** The Constant CSM_TABLE_HINT_MEDIUM. */
	static final int CSM_TABLE_HINT_MEDIUM = 1;

	/** The Constant CSM_TABLE_HINT_THICK. */
	static final int CSM_TABLE_HINT_THICK = 2;

	/**
	 * The BitmapFormat field in the DefineBitsLossless specifies the number of
	 * bits per color processed. This also defines the AlphaColorMapData (for an
	 * 8-bit palette) or AlphaBitmapData (for 15 or 24-bit) values.
	 */
	static final int BITMAP_FORMAT_8_BIT_COLORMAPPED = 3;

	/** The Constant BITMAP_FORMAT_15_BIT_RGB. */
	static final int BITMAP_FORMAT_15_BIT_RGB = 4;

	/** The Constant BITMAP_FORMAT_24_BIT_RGB. */
	static final int BITMAP_FORMAT_24_BIT_RGB = 5;

	/** The Constant BITMAP_FORMAT_32_BIT_ARGB. */
	static final int BITMAP_FORMAT_32_BIT_ARGB = 5;

	/** The Constant ACTION_PUSH_TYPE_STRING. */
	static final int ACTION_PUSH_TYPE_STRING = 0;

	/** The Constant ACTION_PUSH_TYPE_FLOAT. */
	static final int ACTION_PUSH_TYPE_FLOAT = 1;

	/** The Constant ACTION_PUSH_TYPE_NULL. */
	static final int ACTION_PUSH_TYPE_NULL = 2;

	/** The Constant ACTION_PUSH_TYPE_UNDEFINED. */
	static final int ACTION_PUSH_TYPE_UNDEFINED = 3;

	/** The Constant ACTION_PUSH_TYPE_REGISTER. */
	static final int ACTION_PUSH_TYPE_REGISTER = 4;

	/** The Constant ACTION_PUSH_TYPE_BOOLEAN. */
	static final int ACTION_PUSH_TYPE_BOOLEAN = 5;

	/** The Constant ACTION_PUSH_TYPE_DOUBLE. */
	static final int ACTION_PUSH_TYPE_DOUBLE = 6;

	/** The Constant ACTION_PUSH_TYPE_INTEGER. */
	static final int ACTION_PUSH_TYPE_INTEGER = 7;

	/** The Constant ACTION_PUSH_TYPE_CONSTANT8. */
	static final int ACTION_PUSH_TYPE_CONSTANT8 = 8;

	/** The Constant ACTION_PUSH_TYPE_CONSTANT16. */
	static final int ACTION_PUSH_TYPE_CONSTANT16 = 9;

	/** The Constant URL_SEND_METHOD_NONE. */
	static final int URL_SEND_METHOD_NONE = 0x00;

	/** The Constant URL_SEND_METHOD_GET. */
	static final int URL_SEND_METHOD_GET = 0x01;

	/** The Constant URL_SEND_METHOD_POST. */
	static final int URL_SEND_METHOD_POST = 0x02;

}
