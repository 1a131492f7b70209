/*
 * Reads and writes JPEG files as BufferedImage objects through the com.sun.image.codec.jpeg
 * decoder and encoder, and reports fixed codec details through the GloriaCodec methods. Each load
 * or save opens and closes its own file stream, so calls share no state. Options are not kept.
 */
package gloria.codec;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import gloria.GloriaCodec;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * JPEG CODEC for Gloria
 */
public class JpegImageCodec implements GloriaCodec {
  public BufferedImage getImage(String filename) throws Exception {
    BufferedImage image = null;
    // The stream is closed only after decoding, because the decoder reads from it until the whole
    // image is built, and it is closed when decoding fails too.
    try (FileInputStream fis = new FileInputStream(filename)) {
      JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(fis);
      image = decoder.decodeAsBufferedImage();
    }
    return image;
  }

  public void putImage(BufferedImage image, String filename)
                                                         throws Exception {
    // Opening the stream creates or truncates the file before encoding starts, so an encode
    // failure can leave it empty or partial; the stream is still closed.
    try (FileOutputStream fos = new FileOutputStream(filename)) {
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fos);
      encoder.encode(image);
    }
  }

  public boolean supportsLoad() { return true; }

  public boolean supportsSave() { return true; }

  public String[] getExtensions() {
    // A new array is built on each call, so a caller changing it does not affect later calls.
    return new String[] { "jpg", "jpeg" };
  }

  public String getName() { return "JPEG"; }

  public String getDescription() {
    return "JPEG image CODEC for Gloria.";
  }

  public String getVersion() { return "1.0"; }

  public String getAuthor() { return "Kenji Hoshino"; }

  public String getComment() { return "Copyright (C) 1999 Kenji Hoshino"; }

  /**
   * Callers get null here rather than an empty map.
   */
  public Map getOption() { return null; }

  /**
   * The given map is ignored, so options set here have no effect on getImage or putImage.
   */
  public void setOption(Map hashOpt) {
  }
}
