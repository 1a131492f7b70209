/*
 * Blurs an image with a 3x3 box convolution and reports fixed metadata, with no options.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Map;

public class BlurFilter implements GloriaFilter{
	public BufferedImage filter(BufferedImage src) {
		// Nine weights of 1/9 sum to one, so flat areas keep their brightness.
		float factor = 1 / (float)9;
		float[] data = new float[] {
			factor, factor, factor,
			factor, factor, factor,
			factor, factor, factor
		};

		Kernel kernel = new Kernel(3, 3, data);

		// EDGE_NO_OP leaves the one-pixel border unblurred, and a null destination makes filter
		// return a new image.
		ConvolveOp op  = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
		return op.filter(src, null);
	}

	public String getName() {
		return "Blur";
	}

	public String getDescription() {
		return "A filter that blurs an image.";
	}

	public String getVersion() {
		return "1.0";
	}

	public String getAuthor() {
		return "Kenji Arai";
	}
	
	public String getComment() {
		return "Copyright (C) 1999 Kenji Arai";
	}

	public Map getOption() {
		// No options exist; callers get null, and setOption ignores its map.
		return null;
	}

	public void setOption(Map m) {}

}
