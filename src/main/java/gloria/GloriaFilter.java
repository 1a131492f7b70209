/*
 * Declares a plugin that turns a source image into a filtered result image.
 */
package gloria;

import java.awt.image.BufferedImage;

public interface GloriaFilter extends GloriaPlugin {
    BufferedImage filter (BufferedImage src);
}
