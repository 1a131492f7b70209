/*
 * Builds a radio menu of three look-and-feels for one frame; each item's action command is a
 * look-and-feel class name, so the menu itself, as the shared listener, can switch by name alone.
 */
package adventure;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * LookAndFeelMenu provides a class to generate, manage a menu of
 * <code>LookAndFeel</code>s. 
 */
public class LookAndFeelMenu extends JMenu implements ActionListener {
	public static final String metal        = "Metal";
	public static final String metalClassName   = "javax.swing.plaf.metal.MetalLookAndFeel";
	public static final String motif        = "Motif";
	public static final String motifClassName   = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	public static final String windows      = "Windows";
	public static final String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

	private JFrame frame;
	private JRadioButtonMenuItem metalMenuItem;
	private JRadioButtonMenuItem motifMenuItem;
	private JRadioButtonMenuItem windowsMenuItem;
	private ButtonGroup group = new ButtonGroup();

	public LookAndFeelMenu(JFrame frame, String text) {
		super(text);
		this.frame = frame;

		// use the same listener for all JRadioButtonMenuItems
		metalMenuItem = new JRadioButtonMenuItem(metal);
		metalMenuItem.setActionCommand(metalClassName);

		motifMenuItem = new JRadioButtonMenuItem(motif);
		motifMenuItem.setActionCommand(motifClassName);

		windowsMenuItem = new JRadioButtonMenuItem(windows);
		windowsMenuItem.setActionCommand(windowsClassName);

		metalMenuItem.addActionListener(this);
		motifMenuItem.addActionListener(this);
		windowsMenuItem.addActionListener(this);

		// The button group keeps at most one item selected.
		group.add(metalMenuItem);
		group.add(motifMenuItem);
		group.add(windowsMenuItem);

		add(metalMenuItem);
		add(motifMenuItem);
		add(windowsMenuItem);

		// Marks the item whose name equals the current look-and-feel ID; any other ID leaves none
		// selected.
		String lf = UIManager.getLookAndFeel().getID();
		if (lf.equals(metal))
			metalMenuItem.setSelected(true);
		else if (lf.equals(motif))
			motifMenuItem.setSelected(true);
		else if (lf.equals(windows))
			windowsMenuItem.setSelected(true);
	}

	public void actionPerformed(ActionEvent event) {
		String laf = event.getActionCommand();
		try {
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Loading by class name throws if the class is missing or unsupported on this
			// platform, which skips the tree update and repack and lands in the catch.
			UIManager.setLookAndFeel(laf);
			// Restyles every existing component, and pack then resizes the frame to the new
			// preferred sizes.
			SwingUtilities.updateComponentTreeUI(frame);
			frame.pack();
		}
		catch (Exception exception) {
			System.err.println("Could not load LookAndFeel: " + laf);
		}
		finally {
		    // Runs on success and failure alike, so the wait cursor never sticks.
		    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
