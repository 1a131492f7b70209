package adventure;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The DualListPanel is a component which contains available files
 * and selected files in the JList.
 * The available and selected files must be given via arrays of objects.
 * Utility methods of accessing Left-Right side are also provided.
 */
public class DualListPanel extends JPanel {
	/**
	 * Subclasses and the JLists share these models, so every change fires list events, and views
	 * update.
	 */
	protected DefaultListModel left = new DefaultListModel();
	protected DefaultListModel right = new DefaultListModel();
	protected JList leftList = new JList(left);
	protected JList rightList = new JList(right);

    private ResourceBundle res = ResourceBundle.getBundle("adventure.Resources");

	private BorderLayout mainLayout = new BorderLayout();
	private BorderLayout leftLayout = new BorderLayout();
	private BorderLayout rightLayout = new BorderLayout();
	private VerticalFlowLayout controlLayout = new VerticalFlowLayout();
	private JPanel rightPanel = new JPanel();
	private JPanel controlPanel = new JPanel();
	private JPanel leftPanel = new JPanel();
	private JLabel leftLabel = new JLabel();
	private JLabel rightLabel = new JLabel();
	private JButton leftToRight = new JButton(">");
	private JButton rightToLeft = new JButton("<");
	private JButton allLeftToRight = new JButton(">>");
	private JButton allRightToLeft = new JButton("<<");
	private JScrollPane leftScrollPane = new JScrollPane(leftList);
	private JScrollPane rightScrollPane = new JScrollPane(rightList);
	private JPanel basePanel = new JPanel();

	/**
	 * Construct a default DualListPanel.
	 */
	public DualListPanel() {
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Initialize layout and all components.
	 *
	 * @return  void.
	 */
	private void jbInit() throws Exception {
		setLayout(mainLayout);
		controlPanel.setLayout(controlLayout);
		controlLayout.setAlignment(1);
		leftPanel.setLayout(leftLayout);
		rightPanel.setLayout(rightLayout);
		Insets margin = new Insets(2, 10, 2, 10);
		leftToRight.setMargin(margin);
		rightToLeft.setMargin(margin);
		allLeftToRight.setMargin(margin);
		allRightToLeft.setMargin(margin);
		leftToRight.setToolTipText(res.getString("add"));
		rightToLeft.setToolTipText(res.getString("remove"));
		allLeftToRight.setToolTipText(res.getString("add_all"));
		allRightToLeft.setToolTipText(res.getString("remove_all"));
		leftToRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				moveLeftToRight();
			}
		});
		rightToLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				moveRightToLeft();
			}
		});
		allLeftToRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				moveAllLeftToRight();
			}
		});
		allRightToLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				moveAllRightToLeft();
			}
		});

		// Both scroll panes get the same preferred size so the two columns match.
		Dimension dimension = new Dimension(180, 240);
		leftScrollPane.setPreferredSize(dimension);
		rightScrollPane.setPreferredSize(dimension);
		leftPanel.add(leftLabel, BorderLayout.NORTH);
		leftPanel.add(leftScrollPane, BorderLayout.CENTER);
		// Add order gives the button order from top to bottom.
		controlPanel.add(leftToRight, null);
		controlPanel.add(rightToLeft, null);
		controlPanel.add(allLeftToRight, null);
		controlPanel.add(allRightToLeft, null);
		rightPanel.add(rightLabel, BorderLayout.NORTH);
		rightPanel.add(rightScrollPane, BorderLayout.CENTER);
		// The base panel's default FlowLayout places the lists and controls left to right in this
		// order.
		basePanel.add(leftPanel, null);
		basePanel.add(controlPanel, null);
		basePanel.add(rightPanel, null);
		add(basePanel, BorderLayout.CENTER);
	}

	/**
	 * Set text label for left(source) file list.
	 *
	 * @param    label    source file list label.
	 * @return   void.
	 */
	public void setLeftLabel(String label) {
		leftLabel.setText(label);
	}

	/**
	 * Set text label for right(selected) file list.
	 *
	 * @param    label    selected file list label.
	 * @return   void.
	 */
	public void setRightLabel(String label) {
		rightLabel.setText(label);
	}

	/**
	 * Add source files to the left list.
	 *
	 * @param    items    source file objects.
	 * @return   void.
	 */
	public void setLeftItems(Object[] items) {
		// Appends to the current items without clearing. Call removeLeftItems first to replace
		// them.
		for (int i = 0; i < items.length; i++)
			left.addElement(items[i]);
	}

	/**
	 * Add selected files to the right list.
	 *
	 * @param    items    selected file objects.
	 * @return   void
	 */
	public void setRightItems(Object[] items) {
		// Appends, like setLeftItems.
		for (int i = 0; i < items.length; i++)
			right.addElement(items[i]);
	}

	/* Removes all of source files. */
	public void removeLeftItems() {
		left.removeAllElements();
	}

	/* Removes all of selected files. */
	public void removeRightItems() {
		right.removeAllElements();
	}

	/**
	 * Return all items in left side.
	 */
	public Object[] getLeftItems() {
		return left.toArray();
	}

	/**
	 * Return all items in right side.
	 */
	public Object[] getRightItems() {
		return right.toArray();
	}

	/**
	 * Move selected items from left to right side.
	 *
	 * @return  void.
	 */
	public void moveLeftToRight() {
		// getSelectedIndices is ascending. Each removal shifts later rows up by one, so subtract
		// i. For a selection {1, 3, 4}, rows 1, 2 and 2 are removed.
		int[] index = leftList.getSelectedIndices();
		for (int i = 0; i < index.length; i++) {
			right.addElement(left.remove(index[i] - i));
		}
	}

	/**
	 * Move selected items from right to left side.
	 *
	 * @return  void.
	 */
	public void moveRightToLeft() {
		// Same index shift as moveLeftToRight.
		int[] index = rightList.getSelectedIndices();
		for (int i = 0; i < index.length; i++)
			left.addElement(right.remove(index[i] - i));
	}

	public void moveAllLeftToRight() {
		// Always removing index 0 keeps the original order on the receiving side.
		while (!left.isEmpty())
			right.addElement(left.remove(0));
	}

	public void moveAllRightToLeft() {
		while (!right.isEmpty())
			left.addElement(right.remove(0));
	}

	public DefaultListModel getLeftListModel() {
		return left;
	}

	public DefaultListModel getRightListModel() {
		return right;
	}

	public void ensureLeftListBottomVisible() {
		// Deferred so the scroll runs after the current event, when the list has processed the
		// model change.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				leftList.ensureIndexIsVisible(left.getSize() - 1);
			}
		});
	}

	public void ensureRightListBottomVisible() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				rightList.ensureIndexIsVisible(right.getSize() - 1);
			}
		});
	}
}
