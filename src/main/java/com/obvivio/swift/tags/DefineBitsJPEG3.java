package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * <p><b>DefineBitsJPEG3</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBitsTag Format
 * Field						Type
 * Header						RECORDHEADER (Tag = 35)
 * CharacterID					UI16
 * AlphaDataOffset				UI32
 * JPEGData						RGB JPEG Data
 * BitmapAlphaData				UI8 [Length - (6 + AlphaDataOffset)]
 * </span>
 * </pre>
 * 
 *
 */
public class DefineBitsJPEG3 extends DefineBits {
	
	private byte[] alphaData;
	
	DefineBitsJPEG3() {
		// The implicit super() sets the base JPEG code first, and this line replaces it.
		tagCode = TAG_DEFINEBITSJPEG3;
	}
	
	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param jpegData
	 * @param alphaData
	 */
	public DefineBitsJPEG3(int id, byte[] jpegData, byte[] alphaData) {
		super(id, jpegData);
		tagCode = TAG_DEFINEBITSJPEG3;
		this.alphaData = alphaData;
		// 6 is 2 bytes of id plus the 4-byte offset, e.g. 1000 JPEG bytes and 200 alpha bytes give
		// 1206.
		tagLength = 6 + jpegData.length + alphaData.length;
	}
	
	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		// Only the header is written here. super.write would emit the id and data without the
		// offset field.
		writeTagHeader(ostream);
		ostream.writeUI16(characterId);
		// The alpha data follows the JPEG bytes directly, so the offset equals the JPEG length.
		ostream.writeUI32(data.length);
		ostream.write(data);
		ostream.write(alphaData);
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		this.tagLength = length;
		characterId = istream.readUI16();
		long alphaDataOffset = istream.readUI32();
		// The offset is checked as a long because a UI32 can exceed int range. Past this check it
		// fits in an int and the alpha size below cannot go negative, e.g. length 1206 with offset
		// 1000 leaves 200 alpha bytes.
		if(alphaDataOffset > (long) length - 6)
			throw new IOException("Alpha data offset " + alphaDataOffset + " exceeds tag length " + length);
		if(alphaDataOffset > 0)
			data = istream.read((int)alphaDataOffset);
		
		// The bytes after the JPEG data are alpha data
		if(length - alphaDataOffset - 6 > 0)
			alphaData = istream.read((int)(length - alphaDataOffset - 6));
	}
	
	@Override
	public String toString() {
		return super.toString() + "{alphaDataSize: " + (alphaData==null?0:alphaData.length) + "}";
	}


}
