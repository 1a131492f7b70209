/*
 * Builds a new AWT image from a source image by scaling, mirroring, rotating by 90 degrees or
 * removing colour, chosen by one of the int constants. Scaling hands the work to
 * getScaledInstance, using the hint stored in Gloria.options. The other operations copy the pixels
 * into an int array with PixelGrabber, rearrange or recolour them, and wrap the array in a
 * MemoryImageSource. The size used is the one passed in dm, not a size read from the image.
 */
package gloria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * このクラスはイメージの加工を行うための処理を提供します。
 */
public class ImageOperation {

  /**
   * イメージを拡大します。
   */
  public static final int SCALE_UP         = 0;
  /**
   * イメージを縮小します。
   */
  public static final int SCALE_DOWN       = 1;
  /**
   * イメージを２倍に拡大します。
   */
  public static final int DOUBLE_SIZE      = 2;
  /**
   * イメージを半分に縮小します。
   */
  public static final int HALF_SIZE        = 3;
  /**
   * イメージを左右反転します。
   */
  public static final int FLIP_HORIZONTAL  = 4;
  /**
   * イメージを上下反転します。
   */
  public static final int FLIP_VERTICAL    = 5;
  /**
   * イメージを左に90度回転します。
   */
  public static final int ROTATE_LEFT      = 6;
  /**
   * イメージを右に90度回転します。
   */
  public static final int ROTATE_RIGHT     = 7;
  /**
   * イメージをグレースケール化します。
   */
  public static final int GRAYSCALE        = 8;

  /**
   * The fraction added by SCALE_UP or removed by SCALE_DOWN; it is public and not final, so any
   * code can change the step for later calls.
   */
  public static double SCALE_FACTOR = 0.2D;

  /**
   * イメージ加工をして新しいイメージを返します。
   * 縮小／拡大、回転、反転、グレースケール化ができます。
   * @param image 加工したいイメージ
   * @param dm original imageのサイズ
   * @param op イメージ加工用の定数 (SCALE_UP|SCALE_DOWN|DOUBLE_SIZE|HALF_SIZE|FLIP_HORIZONTAL|FLIP_VERTICAL|ROTATE_LEFT|ROTATE_RIGHT|GRAYSCALE)
   * @return image 結果のイメージ
   */
  public static Image createImage(Image image, Dimension dm, int op) {

    float[] hsb = new float[3];
    // Stays null for an op value outside the nine constants, so such calls return null.
    Image destImage = null;
    Toolkit tk = Toolkit.getDefaultToolkit();

    // nothing to be done
    if(image == null)
      return null;

    // dm must be non-null whenever image is non-null, because its width and height set the region
    // grabbed and the base for every scale step.
    int w = dm.width;
    int h = dm.height;

    switch(op) {
      case SCALE_UP:
        // With w = 100 and a factor of 0.2 this asks for 100 + 20 = 120 pixels; the cast
        // truncates, so w = 7 gives 8.4 and then 8.
        destImage = image.getScaledInstance(
                      (int) (w + w * SCALE_FACTOR)
                      ,(int) (h + h * SCALE_FACTOR)
                      ,Gloria.options.getScaleHint());
        break;

      case SCALE_DOWN:
        destImage = image.getScaledInstance(
                      (int) (w - w * SCALE_FACTOR)
                      ,(int) (h - h * SCALE_FACTOR)
                      ,Gloria.options.getScaleHint());
        break;

      case DOUBLE_SIZE:
        destImage = image.getScaledInstance(2 * w, 2 * h,
                                            Gloria.options.getScaleHint());
        break;

      case HALF_SIZE:
        destImage = image.getScaledInstance(w / 2, h / 2,
                                            Gloria.options.getScaleHint());
        break;

      case FLIP_HORIZONTAL:
        int[] pixels_h = new int[w * h];
        PixelGrabber pg_h = new PixelGrabber(image, 0, 0, w, h, pixels_h, 0, w);

        try {
          // If the wait is interrupted, the trace is printed and the array, which may be only
          // partly filled, is used as it stands.
          pg_h.grabPixels();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        for(int j = 0; j < h; j++) {
          // Each row swaps column i with column w - i - 1 up to the middle; for w = 5, columns 0
          // and 4 swap, columns 1 and 3 swap, and column 2 stays.
          for(int i = 0; i < w / 2; i++) {
            int index1 = j * w + i;
            int index2 = j * w + w - i - 1;
            int tmp = pixels_h[index1];
            pixels_h[index1] = pixels_h[index2];
            pixels_h[index2] = tmp;
          }
        }

        destImage =
            tk.createImage(new MemoryImageSource(w, h, pixels_h, 0, w));
        pixels_h = null;
        break;

      case FLIP_VERTICAL:
        int[] pixels_v = new int[w * h];
        PixelGrabber pg_v = new PixelGrabber(image, 0, 0, w, h, pixels_v, 0, w);

        try {
          pg_v.grabPixels();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        for(int i = 0; i < w; i++) {
          for(int j = 0; j < h / 2; j++) {
            int index1 = j * w + i;
            // In each column, row j is swapped with row h - j - 1, so for h = 4, rows 0 and 3
            // trade places and so do rows 1 and 2.
            int index2 = (h - j - 1) * w + i;
            int tmp = pixels_v[index1];
            pixels_v[index1] = pixels_v[index2];
            pixels_v[index2] = tmp;
          }
        }

        destImage =
            tk.createImage(new MemoryImageSource(w, h, pixels_v, 0, w));
        pixels_v = null;
        break;

      case ROTATE_LEFT:
        int[] pixels_l_src = new int[w * h];
        int[] pixels_l_dest = new int[w * h];
        PixelGrabber pg_l = new PixelGrabber(
            image, 0, 0, w, h, pixels_l_src, 0, w);

        try {
          pg_l.grabPixels();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        for(int i = 0; i < h; i++) {
          for(int j = 0; j < w; j++) {
            // The result is h wide and w high. Source row i, column j goes to row w - j - 1,
            // column i, so the top-left pixel of a 3 x 2 image lands at index 2 * 2 + 0 = 4, which
            // is the bottom-left corner.
            int dest_index = h * (w - j - 1) + i;
            int src_index = i * w + j;
            pixels_l_dest[dest_index] = pixels_l_src[src_index];
          }
        }

        destImage = tk.createImage(
            new MemoryImageSource(h, w, pixels_l_dest, 0, h));
        pixels_l_src = null;
        pixels_l_dest = null;
        break;

      case ROTATE_RIGHT:
        int[] pixels_r_src = new int[w * h];
        int[] pixels_r_dest = new int[w * h];
        PixelGrabber pg_r = new PixelGrabber(
            image, 0, 0, w, h, pixels_r_src, 0, w);

        try {
          pg_r.grabPixels();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        for(int i = 0; i < h; i++) {
          for(int j = 0; j < w; j++) {
            // Source row i, column j goes to row j, column h - i - 1, so the top-left pixel moves
            // to the top-right corner of the h-wide result.
            int dest_index = j * h + h - i - 1;
            int src_index = i * w + j;
            pixels_r_dest[dest_index] = pixels_r_src[src_index];
          }
        }

        destImage = tk.createImage(
            new MemoryImageSource(h, w, pixels_r_dest, 0, h));
        pixels_r_src = null;
        pixels_r_dest = null;
        break;

      case GRAYSCALE:
        int[] pixels_g = new int[w * h];
        PixelGrabber pg_g = new PixelGrabber(
            image, 0, 0, w, h, pixels_g, 0, w);

        try {
          pg_g.grabPixels();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        for(int j = 0; j < h; j++) {
          for(int i = 0; i < w; i++) {
            int index = j * w + i;
            Color c = new Color(pixels_g[index]);
            Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
            // Keeping hue and brightness but setting saturation to 0 gives a gray of the pixel's
            // HSB brightness; HSBtoRGB sets alpha to 255, so transparent pixels become opaque.
            pixels_g[index] = Color.HSBtoRGB(hsb[0], 0f, hsb[2]);
          }
        }

        destImage =
            tk.createImage(new MemoryImageSource(w, h, pixels_g, 0, w));
        pixels_g = null;
        break;
    }

    return destImage;
  }
}
