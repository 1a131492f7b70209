package adventure;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

/**
   This class draws an image at its top-left corner, and prints it on one page.
   Its preferred size is the size of the image: -1 x -1 for an image that did not load.
   @see XorImageCanvas
*/
public class ImageCanvas extends JPanel implements Printable {
	private Image image;

	/**
	   Create a canvas for displaying the image object, once it has loaded.
	   @param img an image object
	*/
	public ImageCanvas(Image img) {
		image = img;
		ImageUtilities.waitForImage(img);
	}

	/**
	 * A null image throws here, so a canvas is never made for it.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, this);
	}

	/**
	 * The image is printed at the imageable origin of page 0; there are no other pages.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		if (pageIndex > 0)
			return NO_SUCH_PAGE;
		g.drawImage(image, (int)pageFormat.getImageableX(), (int)pageFormat.getImageableY(), this);
		return PAGE_EXISTS;
	}
}
