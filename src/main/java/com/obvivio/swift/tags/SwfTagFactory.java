package com.obvivio.swift.tags;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SwfTagFactory
    implements SwfConstants
{
    private SwfTagFactory()
    {
    }

    /**
     * Returns {tagCode, tagLength}, both -1 when the stream ends before two bytes are read.
     */
    private static int[] readTagHeader(SwfInputStream is) throws IOException
    {
        int b1 = is.read();
        int b2 = is.read();
        int tagCode = -1;
        int tagLength = -1;
        if (b1 != -1 && b2 != -1) {
            // Reverses writeTagHeader: the code is the second byte shifted left 2 plus the top two
            // bits of the first byte.
            tagCode = b2 << 2 | b1 >>> 6 & 3;
            tagLength = b1 & 0x3f;
            // 63 in the 6-bit field means the real length follows as a 32-bit value.
            if (tagLength == 63)
                tagLength = is.readSI32();
            // A long length read as signed can come out negative, so it is refused here instead of
            // sizing a buffer with it.
            if (tagLength < 0)
                throw new IOException("Invalid tag length: " + tagLength);
        }
        return (new int[] {
            tagCode, tagLength
        });
    }

    private static byte[] readTagData(SwfInputStream is, int size) throws IOException
    {
        // Large bodies are read in 8 KB pieces so a claimed huge length does not allocate it all
        // at once.
        final int chunkSize = 8192;
        if (size <= chunkSize)
            return is.read(size);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        int remaining = size;
        while (remaining > 0) {
            int n = Math.min(remaining, chunkSize);
            byte chunk[] = is.read(n);
            if (chunk == null)
                break;
            out.write(chunk, 0, Math.min(chunk.length, n));
            // A short chunk means the stream ended, so the result can be shorter than size.
            if (chunk.length < n)
                break;
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns null at end of stream or when reading fails; the IOException is printed, not thrown.
     */
    public static SwfTag readTag(SwfInputStream is)
    {
        SwfTag tag = null;
        try {
            int header[] = readTagHeader(is);
            int tagCode = header[0];
            int tagDataSize = header[1];
            if (tagCode != -1) {
                byte tagData[] = readTagData(is, tagDataSize);
                // Each tag reads from its own copy of the body, so a tag that reads too little or
                // too much leaves the outer stream at the next tag header.
                SwfInputStream dataStream = new SwfInputStream(new ByteArrayInputStream(tagData));
                // The inner stream carries the outer version so version-dependent fields decode
                // the same way.
                dataStream.setVersion(is.getVersion());
                switch (tagCode) {
                
                case 0: // '\0'
                    tag = new End();
                    break;

                case 26: // '\032'
                    tag = new PlaceObject2();
                    break;

                case 70: // 'F'
                    tag = new PlaceObject3();
                    break;

                case 6: // '\006'
                    tag = new DefineBits();
                    break;

                case 21: // '\025'
                    tag = new DefineBitsJPEG2();
                    break;

                case 35: // '#'
                    tag = new DefineBitsJPEG3();
                    break;

                case 8: // '\b'
                    tag = new JpegTables();
                    break;

                case 83: // 'S'
                    tag = new DefineShape4();
                    break;

                case 2: // '\002'
                    tag = new DefineShape();
                    break;

                case 22: // '\026'
                    tag = new DefineShape2();
                    break;

                case 32: // ' '
                    tag = new DefineShape3();
                    break;

                case 46: // '.'
                    tag = new DefineMorphShape();
                    break;

                case 84: // 'T'
                    tag = new DefineMorphShape2();
                    break;

                case 10: // '\n'
                    tag = new DefineFont();
                    break;

                case 48: // '0'
                    tag = new DefineFont2();
                    break;

                case 75: // 'K'
                    tag = new DefineFont3();
                    break;

                case 13: // '\r'
                    tag = new DefineFontInfo();
                    break;

                case 62: // '>'
                    tag = new DefineFontInfo2();
                    break;

                case 73: // 'I'
                    tag = new DefineFontAlignZones();
                    break;

                case 88: // 'X'
                    tag = new DefineFontName();
                    break;

                case 74: // 'J'
                    tag = new CSMTextSettings();
                    break;

                case 37: // '%'
                    tag = new DefineEditText();
                    break;

                case 11: // '\013'
                    tag = new DefineText();
                    break;

                case 33: // '!'
                    tag = new DefineText2();
                    break;

                case 14: // '\016'
                    tag = new DefineSound();
                    break;

                case 15: // '\017'
                    tag = new StartSound();
                    break;

                case 89: // 'Y'
                    tag = new StartSound2();
                    break;

                case 18: 
                    tag = new SoundStreamHead();
                    break;

                case 45: 
                    tag = new SoundStreamHead2();
                    break;

                case 20: 
                    tag = new DefineBitsLossLess();
                    break;

                case 36: 
                    tag = new DefineBitsLossLess2();
                    break;

                case 7: // '\007'
                    tag = new DefineButton();
                    break;

                case 34: // '"'
                    tag = new DefineButton2();
                    break;

                case 23: // '\027'
                    tag = new DefineButtonCxform();
                    break;

                case 17: // '\021'
                    tag = new DefineButtonSound();
                    break;

                case 12: // '\f'
                    tag = new DoAction();
                    break;

                case 59: // ';'
                    tag = new DoInitAction();
                    break;

                case 39: // '\''
                    tag = new DefineSprite();
                    break;

                case 56: // '8'
                    tag = new ExportAssets();
                    break;

                case 57: // '9'
                    tag = new ImportAssets();
                    break;

                case 71: // 'G'
                    tag = new ImportAssets2();
                    break;

                case 86: // 'V'
                    tag = new DefineSceneAndFrameLabelData();
                    break;

                case 87: // 'W'
                    tag = new DefineBinaryData();
                    break;
                
                case 9: // '\t'
                    tag = new SetBackgroundColor();
                    break;

                case 1: // '\001'
                    tag = new ShowFrame();
                    break;

                case 69: // 'E'
                    tag = new FileAttributes();
                    break;

                case 24: // '\030'
                    tag = new Protect();
                    break;

                case 58: // ':'
                    tag = new EnableDebugger();
                    break;

                case 64: // '@'
                    tag = new EnableDebugger2();
                    break;

                case 65: // 'A'
                    tag = new ScriptLimits();
                    break;

                case 66: // 'B'
                    tag = new SetTabIndex();
                    break;

                case 82: // 'R'
                    tag = new DoABCDefine();
                    break;

                case 72: // 'H'
                    tag = new DoABC();
                    break;

                case 76: // 'L'
                    tag = new SymbolClass();
                    break;

                case 28: // '\034'
                    tag = new RemoveObject2();
                    break;

                case 5: // '\005'
                    tag = new RemoveObject();
                    break;

                case 77: // 'M'
                    tag = new MetaData();
                    break;

                case 78: // 'N'
                    tag = new DefineScalingGrid();
                    break;

                case 43: // '+'
                    // FrameLabel is built by its own reader and returned directly, skipping the
                    // shared read call below.
                    return FrameLabel.read2(dataStream, tagDataSize);

                default:
                    // Codes not listed still get their body consumed so later tags stay in step.
                    tag = new UnknownTag(tagCode);
                    break;
                }
                tag.read(dataStream, tagDataSize);
            }
        }
        catch(IOException e) {
            e.printStackTrace();
            tag = null;
        }
        return tag;
    }
}
