/*
 * Shows an image and lets the user drag out a selection rectangle whose opposite corners are the
 * press point and the current or release point. Dragging draws the outline in XOR mode, so
 * redrawing the previous outline erases it without repainting the image. A label at the top left
 * shows the rectangle as "(x, y) w x h" and is re-laid out after each change. The nested listener
 * reads and writes the canvas's private fields directly, so all selection state lives on the
 * canvas. getClipRect returns the last rectangle, or null after a plain click.
 */
package adventure;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;

/**
   This class draws a rectangle, of which a mouse pressed position and a mouse realized position are located at the line symmetry.
   This implementation operates by the XORMode.
   a simple usage is the following.
   <pre>
   Image image = Toolkit.getDefaultToolkit().getImage(imageFile);
   XorImageCanvas canvas = new XorImageCanvas(image);
   Rectangle clip = canvas.getClipRect();
   </pre>
   getClipRect provides the rectangle of clipping area.
   @see ImageCanvas
*/
public class XorImageCanvas extends ImageCanvas {
	/**
	 * Corner fixed at mouse press; null until the first press, which mouseReleased checks before
	 * using it.
	 */
	private Point pressed;
	private Point released;
	/**
	 * Clamped point of the previous drag event, needed to redraw and so erase the outline drawn
	 * then.
	 */
	private Point last;
	/**
	 * Reused by every event as scratch for the outline and also returned as the selection;
	 * replaced on each press.
	 */
	private Rectangle rect;
	/**
	 * True from a press until the first drag, when no outline exists yet to erase.
	 */
	private boolean firstRect;
	private JLabel label = new JLabel();
	/**
	 * Preferred size taken once at construction; all mouse points are clamped into 0..width and
	 * 0..height of it.
	 */
	private Dimension imageSize;
	private XorListener listener = new XorListener(this);

	public XorImageCanvas(Image img) {
		this(img, true);
	}

	/**
	   Create a canvas for displaying the image object.
	   @param img an image object
	   @param xor if this is true, drawing a rectangle by XOR Mode, otherwise can not draw
	*/
	public XorImageCanvas(Image img, boolean xor) {
		super(img);
		imageSize = getPreferredSize();
		// A left-aligned FlowLayout puts the hidden label at the top left corner of the canvas.
		setLayout(new FlowLayout(FlowLayout.LEFT));
		label.setOpaque(true);
		label.setVisible(false);
		add(label);
		setXor(xor);
	}

	public Rectangle getClipRect() {return rect;}

	/**
	 * Adding or removing the shared listener turns selection on or off; with it removed, mouse
	 * events reach no selection code at all.
	 */
	public void setXor(boolean xor) {
		if (xor) {
			addMouseListener(listener);
			addMouseMotionListener(listener);
		} else {
			removeMouseListener(listener);
			removeMouseMotionListener(listener);
		}
	}
	
	static class XorListener extends MouseAdapter implements MouseMotionListener {
		final XorImageCanvas canvas;

		XorListener(XorImageCanvas canvas) {
			this.canvas = canvas;
		}

		/**
		 * The repaint clears any outline left from an earlier drag, and a fresh Rectangle starts
		 * the new selection.
		 */
		public void mousePressed(MouseEvent e) {
			canvas.repaint();
			canvas.firstRect = true;
			canvas.pressed = e.getPoint();
			canvas.rect = new Rectangle();
			canvas.label.setVisible(true);
		}
		
		public void mouseReleased(MouseEvent e) {
			if (canvas.pressed != null) {
				canvas.released = e.getPoint();
				// Clamp the release point into the image, e.g. x = -5 becomes 0 and x = width + 10
				// becomes width.
				if (canvas.released.x > canvas.imageSize.width) {
					canvas.released.x = canvas.imageSize.width;
				} else if (canvas.released.x < 0) {
					canvas.released.x = 0;
				}
				if (canvas.released.y > canvas.imageSize.height) {
					canvas.released.y = canvas.imageSize.height;
				} else if (canvas.released.y < 0) {
					canvas.released.y = 0;
				}
				// Order the corners so width and height are never negative: pressed (50,40),
				// released (20,70) gives x=20, width=30, y=40, height=30.
				if (canvas.pressed.x < canvas.released.x) {
					canvas.rect.x = canvas.pressed.x;
					canvas.rect.width = canvas.released.x - canvas.pressed.x;
				} else {
					canvas.rect.x = canvas.released.x;
					canvas.rect.width = canvas.pressed.x - canvas.released.x;
				}
				if (canvas.pressed.y < canvas.released.y) {
					canvas.rect.y = canvas.pressed.y;
					canvas.rect.height = canvas.released.y - canvas.pressed.y;
				} else {
					canvas.rect.y = canvas.released.y;
					canvas.rect.height = canvas.pressed.y - canvas.released.y;
				}
				canvas.label.setText("("+canvas.rect.x+", "+canvas.rect.y+") "+canvas.rect.width+" x "+canvas.rect.height);
				// Re-layout so the label resizes to fit its new text.
				canvas.invalidate();
				canvas.validate();
			}
		}
		
		/**
		 * AWT reports a click for a press and release without dragging, so a plain click hides the
		 * label and drops the selection.
		 */
		public void mouseClicked(MouseEvent e) {
			canvas.label.setVisible(false);
			canvas.repaint();
			canvas.rect = null;
		}
		
		/**
		 * Each drag erases the old outline and draws the new one directly on the component's
		 * Graphics, not in a paint method.
		 */
		public void mouseDragged(MouseEvent e) {
			Point real = e.getPoint();
			Graphics g = canvas.getGraphics();
			if (real.x > canvas.imageSize.width) {
				real.x = canvas.imageSize.width;
			} else if (real.x < 0) {
				real.x = 0;
			}
			if (real.y > canvas.imageSize.height) {
				real.y = canvas.imageSize.height;
			} else if (real.y < 0) {
				real.y = 0;
			}
			try {
				// In XOR mode with the background colour, drawing the same rectangle twice
				// restores the pixels underneath.
				g.setXORMode(canvas.getBackground());
				if (canvas.firstRect) {
					canvas.firstRect = false;
				} else {
					// erase the previously drawn rectangle by drawing it again in XOR mode
					if (canvas.pressed.x < canvas.last.x) {
						canvas.rect.x = canvas.pressed.x;
						canvas.rect.width = canvas.last.x - canvas.pressed.x;
					} else {
						canvas.rect.x = canvas.last.x;
						canvas.rect.width = canvas.pressed.x - canvas.last.x;
					}
					if (canvas.pressed.y < canvas.last.y) {
						canvas.rect.y = canvas.pressed.y;
						canvas.rect.height = canvas.last.y - canvas.pressed.y;
					} else {
						canvas.rect.y = canvas.last.y;
						canvas.rect.height = canvas.pressed.y - canvas.last.y;
					}
					
					g.drawRect(canvas.rect.x, canvas.rect.y, canvas.rect.width, canvas.rect.height);
				}
				// Same corner ordering as in mouseReleased, now with the clamped drag point.
				if (canvas.pressed.x < real.x) {
					canvas.rect.x = canvas.pressed.x;
					canvas.rect.width = real.x - canvas.pressed.x;
				} else {
					canvas.rect.x = real.x;
					canvas.rect.width = canvas.pressed.x - real.x;
				}
				if (canvas.pressed.y < real.y) {
					canvas.rect.y = canvas.pressed.y;
					canvas.rect.height = real.y - canvas.pressed.y;
				} else {
					canvas.rect.y = real.y;
					canvas.rect.height = canvas.pressed.y - real.y;
				}
				
				g.drawRect(canvas.rect.x, canvas.rect.y, canvas.rect.width, canvas.rect.height);
				
				canvas.label.setText("("+canvas.rect.x+", "+canvas.rect.y+") "+canvas.rect.width+" x "+canvas.rect.height);
				canvas.invalidate();
				canvas.validate();
				// Kept so the next drag can erase this outline.
				canvas.last = real;
			} finally {
				// The Graphics from getGraphics must be disposed, even if drawing throws.
				g.dispose();
			}
		}
		public void mouseMoved(MouseEvent e) {}
	}
}
