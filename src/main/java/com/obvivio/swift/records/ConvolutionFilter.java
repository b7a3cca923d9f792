/*
 * Holds a convolution filter's matrix size, divisor, bias, matrix values, default color and two
 * flags, and converts them to and from the stream. read fills a blank instance in the same order
 * write emits the fields: two UI8 sizes, two FLOATs, the matrix values in array order, the color,
 * then one byte of flags. getSize has to agree with the byte count write produces. The public
 * constructor leaves divisor and bias at 0 and both flags false until the setters change them.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class ConvolutionFilter extends BaseFilter
{
	private int matrixX, matrixY;
	
	private float divisor, bias;

	private float[] matrix; 

	private Rgba defaultColor;

	private boolean clamp, preserveAlpha;

	private ConvolutionFilter(){}

	public ConvolutionFilter(float[] matrix, int matrixRowLength, Rgba defaultColor)
	{
		this.matrix = matrix;
		this.matrixX = matrixRowLength;
		// Integer division discards the fractional part.
		this.matrixY = matrix.length/matrixRowLength;
		this.defaultColor = defaultColor;
	}
	
	public int getFilterId(){ return FILTER_CONVOLUTIONFILTER; }
	public float getDivisor(){ return divisor; }
	public float getBias(){ return bias; }
	public Rgba getDefaultColor(){ return defaultColor; }
	public boolean isClamp(){ return clamp; }
	public boolean isPreserveAlpha(){ return preserveAlpha; }

	public void setDivisor(float value){ divisor = value; }
	public void setBias(float value){ bias = value; }
	public void setDefaultColor(Rgba color){ defaultColor = color; }
	public void setClamp(boolean value){ clamp = value; }
	public void setPreserveAlpha(boolean value){ preserveAlpha = value; }
	public int getMatrixXSize(){return matrixX; }
	public int getMatrixYSize(){ return matrixY; }
	public float[] getMatrixValue(){ return matrix; }

	public int getSize(int version) throws IOException
	{
		// The 11 bytes are two UI8 sizes, two 4-byte FLOATs and one flag byte. Each matrix value
		// adds 4 bytes, so a 3x3 matrix adds 36 plus the color's size.
		return 11 + 4*matrix.length + defaultColor.getSize(version);
	}

	public void write(SwfOutputStream os) throws IOException
	{
		// Each dimension goes out as a single unsigned byte, so only sizes 0 to 255 round-trip.
		os.writeUI8(matrixX);
		os.writeUI8(matrixY);
		os.writeFLOAT(divisor);
		os.writeFLOAT(bias);
		for(int i = 0; i < matrix.length; i++)
			os.writeFLOAT(matrix[i]);
		defaultColor.write(os);
		// The six reserved bits and the two flag bits make exactly one byte, and flushBits closes
		// that bit run.
		os.writeUB(6, 0L);// Reserved reset bits
		os.writeUB(1, clamp ? 1L : 0L);
		os.writeUB(1, preserveAlpha ? 1L : 0L);
		os.flushBits();
	}

	public static ConvolutionFilter read(SwfInputStream is) throws IOException
	{
		ConvolutionFilter cf = new ConvolutionFilter();
		cf.matrixX = is.readUI8();
		cf.matrixY = is.readUI8();
		cf.divisor = is.readFLOAT();
		cf.bias = is.readFLOAT();
		// The value count is not stored; it is rebuilt from the two sizes just read, so the matrix
		// holds matrixX*matrixY floats.
		float[] matrix = new float[cf.matrixX*cf.matrixY];
		for(int i = 0; i < matrix.length; i++)
			matrix[i] = is.readFLOAT();
		cf.matrix = matrix;
		cf.defaultColor = Rgba.read(is);
		is.readUB(6);// Reserved reset bits
		cf.clamp = is.readUB(1) == 1L;
		cf.preserveAlpha = is.readUB(1) == 1L;
		// cleanBits mirrors the flushBits in write, so the next read starts on a fresh byte.
		is.cleanBits();
		return cf;
	}
}
