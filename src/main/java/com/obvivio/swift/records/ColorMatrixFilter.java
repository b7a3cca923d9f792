/*
 * A filter holding a 20-value float color matrix, written and read as 20 consecutive floats with
 * no count field.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

/**
 * Color matrix filter
 */
public class ColorMatrixFilter extends BaseFilter {
	private float[] matrix;

	public ColorMatrixFilter(float[] matrix) {
		// This check runs only when assertions are enabled. getSize assumes exactly 20 values.
		assert matrix != null && matrix.length == 20;
		this.matrix = matrix;
	}

	public int getFilterId() {
		return FILTER_COLORMATRIXFILTER;
	}

	/**
	 * Returns the stored array itself, so changing it changes what write emits.
	 */
	public float[] getMatrixValue() {
		return matrix;
	}

	public int getSize(int version) throws IOException {
		// 20 floats of 4 bytes each.
		return 80;
	}

	public void write(SwfOutputStream os) throws IOException {
		for (int i = 0; i < matrix.length; ++i) {
			os.writeFLOAT(matrix[i]);
		}
	}

	public static ColorMatrixFilter read(SwfInputStream is) throws IOException {
		float[] matrix = new float[20];

		for (int i = 0; i < matrix.length; ++i) {
			matrix[i] = is.readFLOAT();
		}

		return new ColorMatrixFilter(matrix);
	}
}
