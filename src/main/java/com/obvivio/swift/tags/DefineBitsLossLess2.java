package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.ZlibReader;
import com.obvivio.swift.io.ZlibWritable;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.AlphaColorMapData;
import com.obvivio.swift.records.Argb;
import com.obvivio.swift.records.Rgba;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>DefineBitsLossLess2</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBitsLossLess2Tag Format
 * Field						Type
 * Tag							RECORDHEADER (Tag = 36)
 * CharacterID					UI16
 * BitmapFormat					UI8
 * BitmapWidth					UI16
 * BitmapHeight					UI16
 * BitmapColorTableSize			UI8 (if BitmapFormat == 3)
 * ZlibBitmapData				ZIP compressed array of:
 * 	If BitmapFormat == 3: ColorMapData (ColormapPixelData)
 * 	If BitmapFormat == 4: BitMapData (PIX15)
 *		CompressionType				UB[1]
 *		Reserved					UB[3]
 *		Blue						UB[n]
 *		Green						UB[n]
 *		Red							UB[n]
 *	If BitmapFormat == 5: BitMapData (PIX24)
 *		Reserved					UB[8]
 *		Red							UB[8]
 *		Green						UB[8]
 *		Blue						UB[ 8]
 * </span>
 * </pre>
 * 
 *
 */
public class DefineBitsLossLess2 extends SwfTag {
	
	private int characterId;
	private int bitmapFormat;
	private int width;
	private int height;
	private int colorTableSize;
	private ZlibWritable zlibColorMapdata;
	private ZlibWritable zlibBitMapData;
	
	DefineBitsLossLess2() {
		super(TAG_DEFINEBITSLOSSLESS2);
	}
	
	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param bitMapFormat
	 * @param width
	 * @param height
	 */
	public DefineBitsLossLess2(int id, int bitMapFormat, int width, int height) {
		super(TAG_DEFINEBITSLOSSLESS2);
		this.characterId = id;
		this.bitmapFormat = bitMapFormat;
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets the Color Mapped image data
	 * @param size the length of the color table
	 * @param data the colormap image data to set.
	 */
	public void setColorMappedImageData(int size, AlphaColorMapData data) {
		// The table size field holds the number of colors less one.
		colorTableSize = size - 1;
		zlibColorMapdata = new ZlibWritable(data);
	}
	
	/**
	 * Sets the pixel data 
	 * @param data The pixel data to set.  CompressionType must be the same for all pixeldata rows
	 */
	public void setBitMapData(AlphaBitMapData data) {
		zlibBitMapData = new ZlibWritable(data);
		
	}
	
	/**
	 * Same layout as DefineBitsLossLess. Only the colormapped format adds the table size byte to
	 * the 7 fixed bytes.
	 */
	@Override
	protected int getTagLength(int version) throws IOException {
		int size = 7;
		
		if(bitmapFormat == BITMAP_FORMAT_8_BIT_COLORMAPPED) {
			size += 1 + zlibColorMapdata.getSize(version);
		} else {
			size += zlibBitMapData.getSize(version);
		}
		
		return size;
	}
	
	@Override
	public void write(SwfOutputStream ostream) throws IOException {
		// The length must be known before super.write emits the header that carries it.
		this.tagLength = getTagLength(ostream.getVersion());
		super.write(ostream);
		
		ostream.writeUI16(characterId);
		ostream.writeUI8(bitmapFormat);
		ostream.writeUI16(width);
		ostream.writeUI16(height);
		
		// Every format other than 8-bit colormapped takes the bitmap branch, so the matching data
		// must have been set.
		if(bitmapFormat == BITMAP_FORMAT_8_BIT_COLORMAPPED) {
			ostream.writeUI8(colorTableSize);
			ostream.write(zlibColorMapdata);
		} else {
			ostream.write(zlibBitMapData);
		}
	}
	
	@Override
	public void read(SwfInputStream istream, int length) throws IOException {
		this.tagLength = length;
		characterId = istream.readUI16();
		bitmapFormat = istream.readUI8();
		width = istream.readUI16();
		height = istream.readUI16();
		
		if(bitmapFormat == BITMAP_FORMAT_8_BIT_COLORMAPPED) { // Color Mapped
			colorTableSize = istream.readUI8();
			// The compressed block is the body less 8 fixed bytes, which includes the table size
			// byte.
			byte[] data = ZlibReader.read(istream, length - 8);
			SwfInputStream sis = new SwfInputStream(new ByteArrayInputStream(data));
			List<Rgba> rgbList = new ArrayList<Rgba>();
			// The loop is inclusive because the stored size is the color count minus one. Entries
			// are 4 bytes here, so a size byte of 15 gives 16 entries, 64 bytes.
			for(int i=0;i<=colorTableSize;i++) {
				rgbList.add(Rgba.read(sis));
			}
			
			byte[] pixelData = sis.read(data.length - ((colorTableSize + 1) * 4));
			sis.close();
			
			AlphaColorMapData cmd = new AlphaColorMapData(rgbList.toArray(new Rgba[rgbList.size()]), pixelData);
			zlibColorMapdata = new ZlibWritable(cmd);
		} else {
			// All non-colormapped formats are parsed as 4-byte Argb pixels. A partial trailing
			// pixel is not read.
			byte[] data = ZlibReader.read(istream, length - 7);
			SwfInputStream sis = new SwfInputStream(new ByteArrayInputStream(data));
			List<Argb> pixList = new ArrayList<Argb>();
			for(int i=0;i<(data.length / 4);i++) {
				pixList.add(Argb.read(sis));
			}
			
			AlphaBitMapData bmd = new AlphaBitMapData(pixList.toArray(new Argb[pixList.size()]));
			zlibBitMapData = new ZlibWritable(bmd);
			
			sis.close();
		}
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
