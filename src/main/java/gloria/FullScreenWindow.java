/*
 * Borderless window that covers the whole screen and shows one image centred on it, in a
 * non-selecting XorImageCanvas. The image sits in a panel placed by absolute bounds. A double
 * click or any key press hides the window, and keys reach those handlers through the focusable
 * panel.
 */
package gloria;

import adventure.ImageCanvas;
import adventure.XorImageCanvas;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JWindow;

public class FullScreenWindow extends JWindow {
	private Dimension screenSize;
	private JPanel panel;
	private GloriaFrame frame;
	
	public FullScreenWindow(Frame frame) {
		super(frame);
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// The owner must be a GloriaFrame; any other Frame makes this cast throw
		// ClassCastException.
		this.frame = (GloriaFrame)frame;

		addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) {
						// Only hides; the window and its current canvas remain for later reuse.
						setVisible(false);
					}
				}
			});
		addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					setVisible(false);
				}
			});
		// A window gets keys only through a focusable component in it, so the panel takes them and
		// hands them on to the window's key listeners.
		panel.setFocusable(true);
		panel.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					KeyListener[] listeners = getKeyListeners();
					for (int i = 0; i < listeners.length; i++)
						listeners[i].keyPressed(e);
				}
			});
		setLocation(0, 0);
		setSize(screenSize);
		Container content = getContentPane();
		// With no layout manager, the panel keeps exactly the bounds that drawCanvas gives it.
		content.setLayout(null);
		content.add(panel);
	}
	
	/**
	 * Centres the image: on a 1920x1080 screen an 800x600 image goes to (560, 240); on an axis
	 * where the image is larger it is placed at 0 and overflows.
	 */
	public void drawCanvas(Image img) {
		// Without selection, the canvas leaves mouse clicks to the window.
		ImageCanvas canvas = new XorImageCanvas(img, false);
		Dimension dim = canvas.getPreferredSize();
		int x = 0, y = 0;

		if (screenSize.width > dim.width)
			x = (screenSize.width - dim.width)/2;
		if (screenSize.height > dim.height)
			y = (screenSize.height - dim.height)/2;

		// Drops the previous canvas, so each call shows exactly one image.
		panel.removeAll();
		panel.setBounds(x, y, dim.width, dim.height);
		panel.add(canvas);
		panel.validate();
	}
	
	public void loadImage(String file) {
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Image img = Toolkit.getDefaultToolkit().getImage(file);
			drawCanvas(img);
		} finally {
			// The finally block restores the normal cursor even if loading throws.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	public void loadImage(File file) {loadImage(file.getPath());}
}
