/*
 * Brightens an image by scaling every sample with a RescaleOp, and returns fixed strings for its
 * name, description and metadata; it exposes no options.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

public class BrightenFilter implements GloriaFilter{
    public BufferedImage filter(BufferedImage src)
    {
	// scale every sample by 1.2 to brighten the image
	RescaleOp op = new RescaleOp(1.2f, 0.0f, null);
	// A null destination makes RescaleOp allocate a new image, leaving src untouched; scaled
	// values are clipped, so an 8-bit sample of 200 becomes 240 while 230 saturates at 255.
	return(op.filter(src, null));
    }

	public String getName()
	{
		return "Brighten";
	}
	public String getDescription()
	{
		return "A filter that brightens an image.";
	} 
	public String getAuthor()
	{
	    return("Kenji Hoshino");
	}
	public String getVersion()
	{
		return("1.0");
	}
	public String getComment()
	{
	    return "Copyright (C) 1999 Kenji Hoshino";
	}
	public java.util.Map getOption()
	{
	    return null;
	}
	public void setOption(java.util.Map option)
	{
	    return;
	}
}
