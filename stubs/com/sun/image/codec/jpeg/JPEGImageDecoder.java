/*
 * Stand-in for the JPEG decoder of the old com.sun.image.codec.jpeg package, gone from the JDK.
 * JPEGCodec makes it; it hands on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageDecoder {
    /** Throws an IOException when the stream holds no readable JPEG. */
    BufferedImage decodeAsBufferedImage() throws IOException;
}
