package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

/**
 * One morph fill entry. Which of the colours, matrices, gradient and bitmap id are used depends on
 * the type code, and getSize, write and read must test the same codes in the same order.
 */
public class MorphFillStyle implements SwfWritable, SwfConstants {
	private int fillStyle;
	private Rgba startColor, endColor;
	private Matrix startMatrix, endMatrix;
	private MorphGradient gradient;
	private int bitMapId;

	/**
	 * Create a MorphFillStyle of the specified type.  The possible types are:
	 *  SOLID_FILL 			0x00 can use setColor
	 *  LINEAR_GRADIENT 	0x10 can use setMatrix/setGradient
	 *  RADIAL_GRADIENT 	0x12 can use setMatrix/setGradient
	 *  REPEATING_BITMAP 	0x40 can use setBitMap/setMatrix
	 *  CLIPPED_BITMAP 		0x41 can use setBitMap/setMatrix
	 *  NON_SMOOTHED REPEAT 0x42 can use setBitMap/setMatrix
	 *  NON_SMOOTHED CLIPPED 0x43 can use setBitMap/setMatrix
	 *  
	 * @param fillStyle
	 */
	public MorphFillStyle(int fillStyle) {
		this.fillStyle = fillStyle;
	}

	/**
	 * Set the start and end colors for this MorphFillStyle.  This method
	 * should only be called if the fill style type was set to SOLID_FILL
	 * 
	 * @param startColor
	 * @param endColor
	 */
	public void setColor(Rgba startColor, Rgba endColor) {
		this.startColor = startColor;
		this.endColor = endColor;
	}

	/**
	 * Set the start and end Matrix for this MorphFillStyle.  This method
	 * should only be called if the fill style type was set to LINEAR_GRADIENT,
	 * RADIAL_GRADIENT or one of the bitmap styles.
	 * 
	 * @param startMatrix
	 * @param endMatrix
	 */
	public void setMatrix(Matrix startMatrix, Matrix endMatrix) {
		this.startMatrix = startMatrix;
		this.endMatrix = endMatrix;
	}

	/**
	 * Set the MorphGradient for this MorphFillStyle.  This method should be
	 * only be called if the fill style type was set to LINEAR_GRADIENT or
	 * RADIAL_GRADIENT.
	 * 
	 * @param grad
	 */
	public void setGradient(MorphGradient grad) {
		this.gradient = grad;
	}

	/**
	 * Set the bitmap ID for this MorphFillStyle.  This method should be
	 * only called if the fill style type was one of the bitmap styles.
	 * @param bitMapId
	 */
	public void setBitMap(int bitMapId) {
		this.bitMapId = bitMapId;
	}

	public int getSize(int version) throws IOException {
		// One byte for the type code. Any code not tested below adds nothing more.
		int size = 1;
		if (fillStyle == FILL_STYLE_SOLID) {
			// For a solid fill both colours must be set, or this throws a NullPointerException.
			size += startColor.getSize(version);
			size += endColor.getSize(version);
		}

		if (fillStyle == FILL_STYLE_LINEAR_GRADIENT || fillStyle == FILL_STYLE_RADIAL_GRADIENT) {
			size += startMatrix.getSize(version);
			size += endMatrix.getSize(version);
			size += gradient.getSize(version);
		}

		if (fillStyle == FILL_STYLE_REPEATING_BITMAP || fillStyle == FILL_STYLE_CLIPPED_BITMAP || fillStyle == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || fillStyle == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP) {
			// Two bytes for the UI16 bitmap id, which is written before the two matrices.
			size += 2;
			size += startMatrix.getSize(version);
			size += endMatrix.getSize(version);
		}
		return size;
	}

	public void write(SwfOutputStream os) throws IOException {
		os.writeUI8(fillStyle);
		if (fillStyle == FILL_STYLE_SOLID) {
			os.write(startColor);
			os.write(endColor);
		}

		if (fillStyle == FILL_STYLE_LINEAR_GRADIENT || fillStyle == FILL_STYLE_RADIAL_GRADIENT) {
			os.write(startMatrix);
			os.write(endMatrix);
			os.write(gradient);
		}

		if (fillStyle == FILL_STYLE_REPEATING_BITMAP || fillStyle == FILL_STYLE_CLIPPED_BITMAP || fillStyle == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || fillStyle == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP) {
			os.writeUI16(bitMapId);
			os.write(startMatrix);
			os.write(endMatrix);
		}
	}
	
	@Override
	public int hashCode() {
		// A constant hash goes with the identity equals below.
		return 0;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Identity comparison, so addStyle in MorphFillStyleArray only merges the very same
		// instance.
		return super.equals(obj);
	}

	public static MorphFillStyle read(SwfInputStream is) throws IOException {
		MorphFillStyle mfs = new MorphFillStyle(is.readUI8());
		if (mfs.fillStyle == FILL_STYLE_SOLID) {
			// Colours are read with Rgba.read; write calls os.write on the colour, so the two forms
			// must take the same number of bytes.
			mfs.startColor = Rgba.read(is);
			mfs.endColor = Rgba.read(is);
		}

		if (mfs.fillStyle == FILL_STYLE_LINEAR_GRADIENT || mfs.fillStyle == FILL_STYLE_RADIAL_GRADIENT) {
			mfs.startMatrix = Matrix.read(is);
			mfs.endMatrix = Matrix.read(is);
			mfs.gradient = MorphGradient.read(is);
		}

		if (mfs.fillStyle == FILL_STYLE_REPEATING_BITMAP || mfs.fillStyle == FILL_STYLE_CLIPPED_BITMAP || mfs.fillStyle == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || mfs.fillStyle == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP) {
			mfs.bitMapId = is.readUI16();
			mfs.startMatrix = Matrix.read(is);
			mfs.endMatrix = Matrix.read(is);
		}
		return mfs;
	}
}
