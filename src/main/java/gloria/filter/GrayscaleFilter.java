/*
 * Converts an image to grayscale through a Java 2D conversion into the gray color space, and
 * returns fixed strings describing the filter.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.Map;

/**
 * グレースケールフィルタ.
 *
 */
public class GrayscaleFilter implements GloriaFilter{
	public BufferedImage filter(BufferedImage src){
		ColorConvertOp op = new ColorConvertOp(
				ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
		// A null destination makes the op create a new image, leaving src unchanged.
		return op.filter(src,null);
	}

	public String getName(){ return "Grayscale";}
	public String getDescription(){ return "A filter that grayscales an image.";}
		
	public String getAuthor(){ return "Kenji Ando";}
	public String getVersion(){ return "1.0";}
	public String getComment(){ return "Copyright (C) 1999 Kenji Ando";}

	/**
	 * The filter has no options: getOption returns null and setOption ignores its argument.
	 */
	public Map getOption(){ return null;}
	public void setOption(Map option){}
}
