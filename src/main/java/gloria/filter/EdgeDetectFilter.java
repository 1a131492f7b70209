package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Map;

/**
 * A filter that detects the edge of an image.
 */
public class EdgeDetectFilter
  implements GloriaFilter {

  /**
   * Returns a filtered image.
   *
   * @param src Source image (base image)
   * @return a filtered image
   */
  public BufferedImage filter(BufferedImage src) {
    // The weights sum to zero, so flat areas come out 0 and only pixels differing from their four
    // neighbours stay bright; negative sums are clipped to 0.
    float[] data = {
      0, -1, 0,
      -1, 4, -1,
      0, -1, 0
    };
    Kernel kernel = new Kernel(3, 3, data);
    // The default edge condition zero-fills the one-pixel border, where the 3x3 kernel cannot be
    // centred.
    ConvolveOp op = new ConvolveOp(kernel);
    // A null destination makes a new image, leaving src unchanged.
    return op.filter(src, null);
  }

  /**
   * Returns a name of this filter.
   *
   * @return a name of this filter
   */
  public String getName() {
    return "Edge Detection";
  }

  /**
   * Returns a description of this filter.
   *
   * @return a description of this filter
   */
  public String getDescription() {
    return "A filter that detects the edge of an image.";
  }

  /**
   * Returns a name of the maker of this filter.
   *
   * @return a name of the maker of this filter
   */
  public String getAuthor() {
    return "Alex Sample";
  }

  /**
   * Returns a version of this filter.
   *
   * @return a version of this filter
   */
  public String getVersion() {
    return "1.0";
  }

  /**
   * Returns a copyright notice or various comments.
   *
   * @return a copyright notice or various comments
   */
  public String getComment() {
    return "Copyright (C) 1999 Alex Sample";
  }

  /**
   * Returns the current filter option.
   *
   * @return the current filter option
   */
  public Map getOption() {
    return null;
  }

  /**
   * Sets the given filter option.
   *
   * @param option a filter option to be set
   */
  public void setOption(Map option) {
  }

}
