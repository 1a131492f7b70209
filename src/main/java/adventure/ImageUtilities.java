package adventure;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

/**
 * ImageUtilities is a set of utility methods for images.
 * Contained method(s):
 *    waitForImage(Image)
 *    createBufferedImage(Image, int)
 *    createBufferedImage(Image)
 */
public class ImageUtilities {
	/**
	 * The component exists only because MediaTracker requires one.
	 */
	private final static Component comp = new Component() {};
	private final static MediaTracker mt = new MediaTracker(comp);

	/**
	 * Wait for image to be loaded, and returns the status whether succeeded or not.
	 */
	public static boolean waitForImage(Image image) {
		try {
			mt.addImage(image, 0);
			mt.waitForID(0);
		}
		catch (InterruptedException exception) {
			// Drop the image so the shared tracker does not keep it after an interrupt.
			mt.removeImage(image, 0);
			return false;
		}

		// drop the image again so an earlier failure does not affect later calls
		boolean error = mt.isErrorID(0);
		mt.removeImage(image, 0);
		if (error)
			return false;
		return true;
	}

	/**
	 * Creates BufferedImage from a Image.
	 */
	public static BufferedImage createBufferedImage(Image image, int colorSpace) {
		// Returns null when loading fails or the wait is interrupted.
		if (!waitForImage(image))
			return null;
		// The image is fully loaded here, so its width and height are known.
		BufferedImage buf = new BufferedImage(image.getWidth(null), image.getHeight(null), colorSpace);
		Graphics2D g = buf.createGraphics();
		g.drawImage(image, null, null);
		g.dispose();
		return buf;
	}

	/**
	 * Creates BufferedImage of BufferedImage.TYPE_INT_RGB type from a Image.
	 */
	public static BufferedImage createBufferedImage(Image image) {
	    // TYPE_INT_RGB has no alpha channel, so transparent areas come out black.
	    return createBufferedImage(image, BufferedImage.TYPE_INT_RGB);
	}
}
