/*
 * Describes one fill style whose type byte decides which fields matter: a solid color, a gradient
 * matrix plus gradient, or a bitmap id plus bitmap matrix. getSize, write and read branch on the
 * same groups of types, and fields outside the chosen group are not written. equals compares every
 * field, and FillStyleArray relies on it to reuse an existing style instead of adding a duplicate.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.io.SwfWritable;

import java.io.IOException;

public class FillStyle implements SwfWritable, SwfConstants
{
	private int type;

	private Rgb rgb;
	private Matrix gradMatrix;
	private Gradient gradient;
	private int bitmapId;
	private Matrix bitmapMatrix;

	public FillStyle(int fillStyleType)
	{
		type = fillStyleType;
	}
	
	public int getFillType(){ return type; }
	public Rgb getColor(){ return rgb; }
	public Gradient getGradient(){ return gradient; }
	public Matrix getGradientMatrix(){ return gradMatrix; }
	public int getBitmapId(){ return bitmapId; }
	public Matrix getBitmapMatrix(){ return bitmapMatrix; }
	
	public void setColor(Rgb color){ rgb = color; }
	public void setGradientMatrix(Matrix mx){ gradMatrix = mx; }
	public void setGradient(Gradient grad){ gradient = grad; }
	public void setBitmapId(int id){ bitmapId = id; }
	public void setBitmapMatrix(Matrix mx){ bitmapMatrix = mx; }

	public int getSize(int version) throws IOException
	{
		// One byte for the type itself. A type outside every group contributes nothing more.
		int totalSize = 1;
		if(type == FILL_STYLE_SOLID)
			totalSize += rgb.getSize(version);
		// Types 16, 18 and 19 carry a matrix before the gradient.
		if(type == FILL_STYLE_LINEAR_GRADIENT || type == FILL_STYLE_RADIAL_GRADIENT || type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			totalSize += gradMatrix.getSize(version);
		if(type == FILL_STYLE_LINEAR_GRADIENT || type == FILL_STYLE_RADIAL_GRADIENT || type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			totalSize += gradient.getSize(version);
		// The bitmap branch counts 2 bytes for the UI16 bitmap id plus the matrix.
		if(type == FILL_STYLE_REPEATING_BITMAP || type == FILL_STYLE_CLIPPED_BITMAP || type == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || type == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP)
			totalSize += (2 + bitmapMatrix.getSize(version));
		return totalSize;
	}
	
	public void write(SwfOutputStream os) throws IOException
	{
		os.writeUI8(type);
		// rgb may hold an Rgba when the style was read with useRgba, and its own write decides how
		// many bytes go out.
		if(type == FILL_STYLE_SOLID)
			rgb.write(os);
		if(type == FILL_STYLE_LINEAR_GRADIENT || type == FILL_STYLE_RADIAL_GRADIENT || type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			gradMatrix.write(os);
		// When gradient is a FocalGradient, its overriding write appends the focal point after the
		// base gradient.
		if(type == FILL_STYLE_LINEAR_GRADIENT || type == FILL_STYLE_RADIAL_GRADIENT || type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			gradient.write(os);
		if(type == FILL_STYLE_REPEATING_BITMAP || type == FILL_STYLE_CLIPPED_BITMAP || type == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || type == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP)
		{
			os.writeUI16(bitmapId);
			bitmapMatrix.write(os);
		}
	}

	/**
	 * A constant hash keeps styles that are equal hashing equal, but every style lands in the same
	 * hash bucket.
	 */
	public int hashCode()
	{
		return 0;
	}

	public boolean equals(Object obj)
	{
		// Besides instanceof, this must be an instance of obj's class. A plain FillStyle compared
		// with an object of a FillStyle subclass is unequal.
		if(!(obj instanceof FillStyle) || !obj.getClass().isInstance(this))
			return false;
		
		FillStyle that = (FillStyle)obj;
		// bitmapId stays 0 for non-bitmap styles built by read, so two such styles still match
		// here.
		if(type != that.type)
			return false;
		if(bitmapId != that.bitmapId)
			return false;

		// Each object field is compared with null in mind: both null counts as equal, and one null
		// against one set counts as different.
		if(rgb == null && that.rgb != null)
			return false;
		else if(rgb != null && !rgb.equals(that.rgb))
			return false;

		if(gradMatrix == null && that.gradMatrix != null)
			return false;
		else if(gradMatrix != null && !gradMatrix.equals(that.gradMatrix))
			return false;

		if(gradient == null && that.gradient != null)
			return false;
		else if(gradient != null && !gradient.equals(that.gradient))
			return false;
		
		if(bitmapMatrix == null && that.bitmapMatrix != null)
			return false;
		else if(bitmapMatrix != null && !bitmapMatrix.equals(that.bitmapMatrix))
			return false;
		
		return true;
	}

	public static FillStyle read(SwfInputStream is, boolean useRgba) throws IOException
	{
		FillStyle fs = new FillStyle(is.readUI8());
		if(fs.type == FILL_STYLE_SOLID)
		{
			// useRgba picks the Rgba reader over the Rgb reader, and getSize and write then follow
			// the object that was stored.
			if(useRgba)
				fs.rgb = Rgba.read(is);
			else
				fs.rgb = Rgb.read(is);
		}
		if(fs.type == FILL_STYLE_LINEAR_GRADIENT || fs.type == FILL_STYLE_RADIAL_GRADIENT || fs.type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			fs.gradMatrix = Matrix.read(is);
		// The two plain gradient types use Gradient.read. The focal type uses FocalGradient.read,
		// which also reads the trailing focal point.
		if(fs.type == FILL_STYLE_LINEAR_GRADIENT || fs.type == FILL_STYLE_RADIAL_GRADIENT)
			fs.gradient = Gradient.read(is, useRgba);
		if(fs.type == FILL_STYLE_FOCAL_RADIAL_GRADIENT)
			fs.gradient = FocalGradient.read(is, useRgba);
		if(fs.type == FILL_STYLE_REPEATING_BITMAP || fs.type == FILL_STYLE_CLIPPED_BITMAP || fs.type == FILL_STYLE_NON_SMOOTHED_REPEATING_BITMAP || fs.type == FILL_STYLE_NON_SMOOTHED_CLIPPED_BITMAP)
		{
			fs.bitmapId = is.readUI16();
			fs.bitmapMatrix = Matrix.read(is);
		}
		return fs;
	}
}
