/*
 * Reads one tag at a time from a stream. It decodes the header into a code and a body length,
 * copies up to that many body bytes into a private buffer, picks a tag class by code and lets it
 * parse the buffer. The buffered stream carries the outer stream's version. Codes with no case in
 * the switch become UnknownTag, and a failed read or the end of the stream yields null instead of
 * an exception.
 */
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
     * Returns {code, length}, or {-1, -1} when the stream ends before both header bytes arrive;
     * the caller checks only the code.
     */
    private static int[] readTagHeader(SwfInputStream is) throws IOException
    {
        int b1 = is.read();
        int b2 = is.read();
        int tagCode = -1;
        int tagLength = -1;
        if (b1 != -1 && b2 != -1) {
            // Reverses SwfTag.writeTagHeader; shifts bind tighter than & and |, so this is (b2 <<
            // 2) | ((b1 >>> 6) & 3), and bytes 0x43, 0x02 give code 9 and length 3.
            tagCode = b2 << 2 | b1 >>> 6 & 3;
            tagLength = b1 & 0x3f;
            // A value of 63 in the six length bits marks the long form, where a 4-byte signed
            // length follows.
            if (tagLength == 63)
                tagLength = is.readSI32();
            // A long-form length with its top bit set reads as negative and is rejected here,
            // before it could size an array.
            if (tagLength < 0)
                throw new IOException("Invalid tag length: " + tagLength);
        }
        return (new int[] {
            tagCode, tagLength
        });
    }

    /**
     * Large bodies are gathered in 8192-byte pieces, and the result is shorter than size when the
     * stream runs out.
     */
    private static byte[] readTagData(SwfInputStream is, int size) throws IOException
    {
        final int chunkSize = 8192;
        if (size <= chunkSize)
            return is.read(size);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        int remaining = size;
        // E.g. a size of 20000 reads pieces of 8192, 8192 and 3616 bytes.
        while (remaining > 0) {
            int n = Math.min(remaining, chunkSize);
            byte chunk[] = is.read(n);
            // A null or short piece means the stream ended; the bytes gathered so far are kept and
            // returned.
            if (chunk == null)
                break;
            out.write(chunk, 0, Math.min(chunk.length, n));
            if (chunk.length < n)
                break;
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns the parsed tag, or null at the end of the stream or on any IOException, which is
     * printed rather than thrown.
     */
    public static SwfTag readTag(SwfInputStream is)
    {
        SwfTag tag = null;
        try {
            int header[] = readTagHeader(is);
            int tagCode = header[0];
            int tagDataSize = header[1];
            if (tagCode != -1) {
                // The whole body is taken from the outer stream before parsing, so the outer
                // stream moves past it however many bytes the parser consumes.
                byte tagData[] = readTagData(is, tagDataSize);
                // Parsing from a separate buffer keeps a parser from reading into the next tag.
                SwfInputStream dataStream = new SwfInputStream(new ByteArrayInputStream(tagData));
                // Copied so that version-dependent parsing behaves as it would on the outer
                // stream.
                dataStream.setVersion(is.getVersion());
                switch (tagCode) {
                
                case TAG_END:
                    tag = new End();
                    break;

                case TAG_PLACEOBJECT2:
                    tag = new PlaceObject2();
                    break;

                case TAG_PLACEOBJECT3:
                    tag = new PlaceObject3();
                    break;

                case TAG_DEFINEBITSJPEG:
                    tag = new DefineBits();
                    break;

                case TAG_DEFINEBITSJPEG2:
                    tag = new DefineBitsJPEG2();
                    break;

                case TAG_DEFINEBITSJPEG3:
                    tag = new DefineBitsJPEG3();
                    break;

                case TAG_JPEGTABLES:
                    tag = new JpegTables();
                    break;

                case TAG_DEFINESHAPE4:
                    tag = new DefineShape4();
                    break;

                case TAG_DEFINESHAPE:
                    tag = new DefineShape();
                    break;

                case TAG_DEFINESHAPE2:
                    tag = new DefineShape2();
                    break;

                case TAG_DEFINESHAPE3:
                    tag = new DefineShape3();
                    break;

                case TAG_DEFINEMORPHSHAPE:
                    tag = new DefineMorphShape();
                    break;

                case TAG_DEFINEMORPHSHAPE2:
                    tag = new DefineMorphShape2();
                    break;

                case TAG_DEFINEFONT:
                    tag = new DefineFont();
                    break;

                case TAG_DEFINEFONT2:
                    tag = new DefineFont2();
                    break;

                case TAG_DEFINEFONT3:
                    tag = new DefineFont3();
                    break;

                case TAG_DEFINEFONTINFO:
                    tag = new DefineFontInfo();
                    break;

                case TAG_DEFINEFONTINFO2:
                    tag = new DefineFontInfo2();
                    break;

                case TAG_DEFINEFONTALIGNZONES:
                    tag = new DefineFontAlignZones();
                    break;

                case TAG_DEFINEFONTNAME:
                    tag = new DefineFontName();
                    break;

                case TAG_CSMTEXTSETTINGS:
                    tag = new CSMTextSettings();
                    break;

                case TAG_DEFINEEDITTEXT:
                    tag = new DefineEditText();
                    break;

                case TAG_DEFINETEXT:
                    tag = new DefineText();
                    break;

                case TAG_DEFINETEXT2:
                    tag = new DefineText2();
                    break;

                case TAG_DEFINESOUND:
                    tag = new DefineSound();
                    break;

                case TAG_STARTSOUND:
                    tag = new StartSound();
                    break;

                case TAG_STARTSOUND2:
                    tag = new StartSound2();
                    break;

                case TAG_SOUNDSTREAMHEAD:
                    tag = new SoundStreamHead();
                    break;

                case TAG_SOUNDSTREAMHEAD2:
                    tag = new SoundStreamHead2();
                    break;

                case TAG_DEFINEBITSLOSSLESS:
                    tag = new DefineBitsLossLess();
                    break;

                case TAG_DEFINEBITSLOSSLESS2:
                    tag = new DefineBitsLossLess2();
                    break;

                case TAG_DEFINEBUTTON:
                    tag = new DefineButton();
                    break;

                case TAG_DEFINEBUTTON2:
                    tag = new DefineButton2();
                    break;

                case TAG_DEFINEBUTTONCXFORM:
                    tag = new DefineButtonCxform();
                    break;

                case TAG_DEFINEBUTTONSOUND:
                    tag = new DefineButtonSound();
                    break;

                case TAG_DOACTION:
                    tag = new DoAction();
                    break;

                case TAG_DOINITACTION:
                    tag = new DoInitAction();
                    break;

                case TAG_DEFINESPRITE:
                    tag = new DefineSprite();
                    break;

                case TAG_EXPORT:
                    tag = new ExportAssets();
                    break;

                case TAG_IMPORT:
                    tag = new ImportAssets();
                    break;

                case TAG_IMPORT2:
                    tag = new ImportAssets2();
                    break;

                case TAG_DEFINESCENEANDFRAMELABELDATA:
                    tag = new DefineSceneAndFrameLabelData();
                    break;

                case TAG_DEFINEBINARYDATA:
                    tag = new DefineBinaryData();
                    break;
                
                case TAG_SETBACKGROUNDCOLOR:
                    tag = new SetBackgroundColor();
                    break;

                case TAG_SHOWFRAME:
                    tag = new ShowFrame();
                    break;

                case TAG_FILEATTRIBUTES:
                    tag = new FileAttributes();
                    break;

                case TAG_PROTECT:
                    tag = new Protect();
                    break;

                case TAG_PROTECTDEBUG:
                    tag = new EnableDebugger();
                    break;

                case TAG_ENABLEDEBUGGER2:
                    tag = new EnableDebugger2();
                    break;

                case TAG_SCRIPTLIMITS:
                    tag = new ScriptLimits();
                    break;

                case TAG_SETTABINDEX:
                    tag = new SetTabIndex();
                    break;

                case TAG_DOABCDEFINE:
                    tag = new DoABCDefine();
                    break;

                case TAG_DOABC:
                    tag = new DoABC();
                    break;

                case TAG_SYMBOLCLASS:
                    tag = new SymbolClass();
                    break;

                case TAG_REMOVEOBJECT2:
                    tag = new RemoveObject2();
                    break;

                case TAG_REMOVEOBJECT:
                    tag = new RemoveObject();
                    break;

                case TAG_METADATA:
                    tag = new MetaData();
                    break;

                case TAG_DEFINESCALINGGRID:
                    tag = new DefineScalingGrid();
                    break;

                case TAG_FRAMELABEL:
                    // Frame labels are built by a static reader and returned at once, skipping the
                    // tag.read call below.
                    return FrameLabel.readLabelOrAnchor(dataStream, tagDataSize);

                default:
                    // Keeps the code so the tag still reports it; its body is read and dropped.
                    tag = new UnknownTag(tagCode);
                    break;
                }
                // tagDataSize is the length from the header, not the buffer's size, which is
                // smaller if the stream ended early.
                tag.read(dataStream, tagDataSize);
            }
        }
        catch(IOException e) {
            // Turned into null, so a bad tag gives the same result as the end of the stream.
            e.printStackTrace();
            tag = null;
        }
        return tag;
    }
}
