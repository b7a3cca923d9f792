package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;
import com.obvivio.swift.util.SwfUtil;

import java.io.IOException;

/**
 * 2D coordinate transformation matrix.
 *
 */
public class Matrix implements SwfWritable {
	private boolean hasScale, hasRotate;
	private int translateX, translateY;
	private double scaleX, scaleY;
	private double rotateSkew0, rotateSkew1;

	/**
	 * Construct a matrix that only contains a translation.
	 * 
	 * @param translateX
	 * @param translateY
	 */
	public Matrix(int translateX, int translateY) {
		this.translateX = translateX;
		this.translateY = translateY;
	}

	/**
	 * @return true if this matrix has scaling
	 */
	public boolean hasScale() {
		return hasScale;
	}

	/**
	 * @return true if this matrix has rotation/skewing
	 */
	public boolean hasRotation() {
		return hasRotate;
	}

	/**
	 * @return translation in x dimension
	 */
	public int getTranslateX() {
		return translateX;
	}

	/**
	 * @return translation in y dimension
	 */
	public int getTranslateY() {
		return translateY;
	}

	/**
	 * @return scaling in x dimension
	 */
	public double getScaleX() {
		return scaleX;
	}

	/**
	 * @return scaling in y dimension
	 */
	public double getScaleY() {
		return scaleY;
	}

	/**
	 * @return first rotation/skewing value
	 */
	public double getRotationSkew0() {
		return rotateSkew0;
	}

	/**
	 * @return second rotation/skewing value
	 */
	public double getRotationSkew1() {
		return rotateSkew1;
	}

	/**
	 * Set the scale factors for this matrix.  Note that calling this method
	 * causes hasScale to return true and will result in the matrix containing
	 * a scaling transformation.
	 * 
	 * @param scaleX 
	 * @param scaleY
	 */
	public void setScale(double scaleX, double scaleY) {
		this.hasScale = true;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/**
	 * Set the rotation/skewing factors for this matrix.  Note that calling this 
	 * method causes hasRotation to return true and will result in the matrix 
	 * containing a possible rotation/skewing transformation. 
	 * @param rotateSkew0
	 * @param rotateSkew1
	 */
	public void setRotation(double rotateSkew0, double rotateSkew1) {
		this.hasRotate = true;
		this.rotateSkew0 = rotateSkew0;
		this.rotateSkew1 = rotateSkew1;
	}

	public int getSize(int version) {
		// Size in bits: a 1-bit flag per optional part, plus a 5-bit width and two values when
		// present, then a 5-bit width and two signed translate values. For example, translate
		// (100, -3) with no scale or rotation needs 8 bits each, giving 1 + 1 + 5 + 16 = 23 bits,
		// so 3 bytes.
		int totalBits = 0;

		if (hasScale) {
			int numScaleBits = Math.max(SwfUtil.getFixedPointBitsLength(scaleX), SwfUtil.getFixedPointBitsLength(scaleY));
			totalBits += 6 + (2 * numScaleBits);
		} else {
			++totalBits;
		}

		if (hasRotate) {
			int numRotBits = Math.max(SwfUtil.getFixedPointBitsLength(rotateSkew0), SwfUtil.getFixedPointBitsLength(rotateSkew1));
			totalBits += 6 + (2 * numRotBits);
		} else {
			++totalBits;
		}

		int numTransBits = Math.max(SwfUtil.getSignedBitsLength(translateX), SwfUtil.getSignedBitsLength(translateY));
		totalBits += 5 + (2 * numTransBits);

		// Rounds up to whole bytes because write pads to a byte boundary at the end.
		return (int) Math.ceil(totalBits / 8.0);
	}

	public void write(SwfOutputStream os) throws IOException {
		// The record must start on a byte boundary, so any pending bits from earlier fields are
		// flushed first.
		os.flushBits();
		int numScaleBits = 0, numRotBits = 0, numTransBits = 0;
		if (hasScale) {
			os.writeUB(1, 1);
			// One bit width is shared by both scale values, so the wider of the two sets it; this
			// must match the width chosen in getSize.
			numScaleBits = Math.max(SwfUtil.getFixedPointBitsLength(scaleX), SwfUtil.getFixedPointBitsLength(scaleY));
			os.writeUB(5, numScaleBits);
			os.writeFB(numScaleBits, scaleX);
			os.writeFB(numScaleBits, scaleY);
		} else
			os.writeUB(1, 0);

		if (hasRotate) {
			os.writeUB(1, 1);
			numRotBits = Math.max(SwfUtil.getFixedPointBitsLength(rotateSkew0), SwfUtil.getFixedPointBitsLength(rotateSkew1));
			os.writeUB(5, numRotBits);
			os.writeFB(numRotBits, rotateSkew0);
			os.writeFB(numRotBits, rotateSkew1);
		} else
			os.writeUB(1, 0);

		numTransBits = Math.max(SwfUtil.getSignedBitsLength(translateX), SwfUtil.getSignedBitsLength(translateY));
		os.writeUB(5, numTransBits);
		os.writeSB(numTransBits, translateX);
		os.writeSB(numTransBits, translateY);
		// Pads the last partial byte so the next record starts byte aligned; getSize counts this
		// padding by rounding up.
		os.flushBits();
	}

	@Override
	public int hashCode() {
		// A constant hash keeps hashCode consistent with equals at the cost of putting every
		// matrix in one hash bucket.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Both instanceof checks must pass, so a subclass instance and a plain Matrix never
		// compare equal.
		if (!(obj instanceof Matrix) || !(obj.getClass().isInstance(this))) {
			return false;
		} else {
			Matrix that = (Matrix) obj;
			boolean ret = this.hasScale == that.hasScale && this.hasRotate == that.hasRotate && this.translateX == that.translateX && this.translateY == that.translateY
					&& this.scaleX == that.scaleX && this.scaleY == that.scaleY;
			if (ret)
				ret &= this.rotateSkew0 == that.rotateSkew0 && this.rotateSkew1 == that.rotateSkew1;
			return ret;
		}
	}
	
	@Override
	public String toString() {
		return "{hasScale: " + hasScale + ", hasRotae: " + hasRotate + ", translateX: " + translateX + ", translateY: " + translateY + ", scaleX: " + scaleX + ", scaleY: "
				+ scaleY + ", rotateSkew0: " + rotateSkew0 + ", rotateSkew1: " + rotateSkew1 + "}";
	}

	/**
	 * Read a matrix from the current position.
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static Matrix read(SwfInputStream is) throws IOException {
		// Drops any leftover bits so reading starts at a byte boundary, as write does.
		is.cleanBits();
		boolean hasScale = is.readUB(1) == 1;
		int numScaleBits = 0, numRotBits = 0, numTransBits = 0;
		double scaleX = 0, scaleY = 0;
		if (hasScale) {
			// The 5-bit width field limits each value to at most 31 bits.
			numScaleBits = (int) is.readUB(5);
			scaleX = is.readFB(numScaleBits);
			scaleY = is.readFB(numScaleBits);
		}

		boolean hasRotate = is.readUB(1) == 1;
		double rotateSkew0 = 0, rotateSkew1 = 0;
		if (hasRotate) {
			numRotBits = (int) is.readUB(5);
			rotateSkew0 = is.readFB(numRotBits);
			rotateSkew1 = is.readFB(numRotBits);
		}

		numTransBits = (int) is.readUB(5);
		int translateX = (int) is.readSB(numTransBits);
		int translateY = (int) is.readSB(numTransBits);
		// Discards the padding bits after the translate values.
		is.cleanBits();

		Matrix mx = new Matrix(translateX, translateY);
		// Fields are set directly, because calling setScale or setRotation would always set the
		// flags to true.
		mx.hasScale = hasScale;
		mx.hasRotate = hasRotate;
		mx.scaleX = scaleX;
		mx.scaleY = scaleY;
		mx.rotateSkew0 = rotateSkew0;
		mx.rotateSkew1 = rotateSkew1;
		return mx;
	}
}
