/*
 * Stand-in for JPEGCodec of the old com.sun.image.codec.jpeg package, gone from the JDK: makes
 * decoders and encoders that hand on to the JPEG reader and writer of javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public class JPEGCodec {
    public static JPEGImageDecoder createJPEGDecoder(final InputStream in) {
        return new JPEGImageDecoder() {
            public BufferedImage decodeAsBufferedImage() throws IOException {
                ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
                try {
                    reader.setInput(ImageIO.createImageInputStream(in));
                    // Reading anything but a JPEG throws an IIOException.
                    BufferedImage read = reader.read(0);
                    // TYPE_INT_RGB, like the images that ImageUtilities makes, so that every
                    // filter takes it.
                    BufferedImage image = new BufferedImage(read.getWidth(), read.getHeight(),
                                                            BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.drawImage(read, 0, 0, null);
                    g.dispose();
                    return image;
                } finally {
                    reader.dispose();
                }
            }
        };
    }

    public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
        return new JPEGImageEncoder() {
            public void encode(BufferedImage image) throws IOException {
                if (!ImageIO.write(image, "jpeg", out)) {
                    throw new IOException("No JPEG writer takes this image.");
                }
            }
        };
    }
}
