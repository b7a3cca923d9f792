package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.ZlibReader;
import com.obvivio.swift.io.ZlibWritable;
import com.obvivio.swift.records.BitMapData;
import com.obvivio.swift.records.ColorMapData;
import com.obvivio.swift.records.PIX15;
import com.obvivio.swift.records.PIX24;
import com.obvivio.swift.records.Rgb;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>DefineBitsLossLess</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineBitsLossLessTag Format
 * Field						Type
 * Tag							RECORDHEADER (Tag = 20)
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
public class DefineBitsLossLess extends SwfTag {
	
	/**
	 * Only one of the two zlib fields is used, chosen by bitmapFormat. The matching setter must be
	 * called before the length is computed or the tag is written.
	 */
	private int characterId;
	private int bitmapFormat;
	private int width;
	private int height;
	private int colorTableSize;
	private ZlibWritable zlibColorMapdata;
	private ZlibWritable zlibBitMapData;
	
	DefineBitsLossLess() {
		super(TAG_DEFINEBITSLOSSLESS);
	}

	/**
	 * Constructs the tag for the given parameters.
	 * @param id
	 * @param bitMapFormat
	 * @param width
	 * @param height
	 */
	public DefineBitsLossLess(int id, int bitMapFormat, int width, int height) {
		super(TAG_DEFINEBITSLOSSLESS);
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
	public void setColorMappedImageData(int size, ColorMapData data) {
		// The table size field holds the number of colors less one.
		colorTableSize = size - 1;
		zlibColorMapdata = new ZlibWritable(data);
	}
	
	/**
	 * Sets the pixel data 
	 * @param data The pixel data to set.  CompressionType must be the same for all pixeldata rows
	 */
	public void setBitMapData(BitMapData data) {
		zlibBitMapData = new ZlibWritable(data);
		
	}
	
	@Override
	protected int getTagLength(int version) throws IOException {
		// 7 is id (2) + format (1) + width (2) + height (2). The colormapped format adds its table
		// size byte. Compressed sizes depend on the output version.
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
		
		// Every format other than 8-bit colormapped takes the bitmap branch.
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
			// The compressed block runs to the end of the body after 8 fixed bytes, which includes
			// the table size byte.
			byte[] data = ZlibReader.read(istream, length - 8);
			SwfInputStream sis = new SwfInputStream(new ByteArrayInputStream(data));
			List<Rgb> rgbList = new ArrayList<Rgb>();
			// The loop is inclusive because the stored size is the color count minus one. A size
			// byte of 255 gives 256 three-byte entries (768 bytes), and the bytes after the table
			// are pixel data.
			for(int i=0;i<=colorTableSize;i++) {
				rgbList.add(Rgb.read(sis));
			}
			
			byte[] pixelData = sis.read(data.length - ((colorTableSize + 1) * 3));
			sis.close();
			
			ColorMapData cmd = new ColorMapData(rgbList.toArray(new Rgb[rgbList.size()]), pixelData);
			zlibColorMapdata = new ZlibWritable(cmd);
		} else {
			// There is no table size byte here, so the compressed block is length minus 7.
			byte[] data = ZlibReader.read(istream, length - 7);
			SwfInputStream sis = new SwfInputStream(new ByteArrayInputStream(data));
			
			// 15-bit pixels take 2 bytes and all other formats are parsed as 4-byte PIX24. A
			// 100-byte block gives 50 or 25 pixels, and a trailing partial pixel is not read.
			if(bitmapFormat == BITMAP_FORMAT_15_BIT_RGB) {
				List<PIX15> pixList = new ArrayList<PIX15>();
				for(int i=0;i<(data.length / 2);i++) {
					pixList.add(PIX15.read(sis));
				}
				
				BitMapData bmd = new BitMapData(pixList.toArray(new PIX15[pixList.size()]));
				zlibBitMapData = new ZlibWritable(bmd);
			} else {
				List<PIX24> pixList = new ArrayList<PIX24>();
				for(int i=0;i<(data.length / 4);i++) {
					pixList.add(PIX24.read(sis));
				}
				
				BitMapData bmd = new BitMapData(pixList.toArray(new PIX24[pixList.size()]));
				zlibBitMapData = new ZlibWritable(bmd);
			}
			
			sis.close();
		}
	}
}
