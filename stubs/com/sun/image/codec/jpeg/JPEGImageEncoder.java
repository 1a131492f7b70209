/*
 * Stand-in for the JPEG encoder of the old com.sun.image.codec.jpeg package, gone from the JDK.
 * JPEGCodec makes it; it hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {
    /** Throws an IOException when no JPEG writer takes the image. */
    void encode(BufferedImage image) throws IOException;
}
