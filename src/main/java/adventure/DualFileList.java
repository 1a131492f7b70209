/*
 * Turns the two-list panel into a file picker: the left list mirrors one directory and the right
 * list collects files picked from any directories. The text field, the chooser button and
 * double-clicks on left directories all lead to setDirectory, which refills the left model and
 * echoes the path into the field. Moves only copy files rightward or delete from the right, so the
 * left side never loses entries. Both models hold only File objects, as the renderers and getters
 * assume.
 */
package adventure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The DualFileList is a component which contains available files
 * and selected files in the JList.
 * The available files are always located in a given directory.
 * The DualFileList also provides the convenient utility methods for
 * moving the items between lists.
 */
public class DualFileList extends DualListPanel {
    /**
     * Declared before label, because field initializers run in order and label reads its text from
     * this bundle.
     */
    private ResourceBundle res = ResourceBundle.getBundle("adventure.Resources");
	private String dir = null;
	private FilenameFilter filter = null;
	/**
	 * True when index 0 of the left model is the parent-directory entry added by updateLeftItems;
	 * LeftListCellRenderer reads it.
	 */
	private boolean hasParent;

	private JPanel panel = new JPanel(new BorderLayout());
	private JLabel label = new JLabel(res.getString("current_directory"));
	private JTextField field = new JTextField();
	private JButton button = new JButton();

	/**
	 * Both lists already exist from the super constructor; the left list stays empty until
	 * setDirectory or updateLeftItems is called, even when dir is given.
	 */
	public DualFileList(String dir, FilenameFilter filter) {
		this.dir = dir;
		this.filter = filter;
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public DualFileList(String dir) {
		this(dir, null);
	}

	public DualFileList(FilenameFilter filter) {
		this(null, filter);
	}

	public DualFileList() {
		this(null, null);
	}

	/**
	 * Build the directory field and set up both lists.
	 */
	private void jbInit() {
		// Any change to the right model schedules a scroll to its last row, so newly added files
		// come into view.
		right.addListDataListener(new ListDataListener() {
			public void contentsChanged(ListDataEvent event) {
				ensureRightListBottomVisible();
			}
			public void intervalAdded(ListDataEvent event) {
				ensureRightListBottomVisible();
			}
			public void intervalRemoved(ListDataEvent event) {
				ensureRightListBottomVisible();
			}
		});
		setLeftLabel(res.getString("source_file"));
		setRightLabel(res.getString("selected_file"));
		leftList.setBackground(java.awt.Color.white);
		leftList.setCellRenderer(new LeftListCellRenderer(this));
		leftList.addMouseListener(new LeftListListener(this));
		rightList.setBackground(java.awt.Color.white);
		rightList.setCellRenderer(new RightListCellRenderer());
		rightList.addMouseListener(new RightListListener(this));
		field.addActionListener(new FieldListener());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		button.setText(res.getString("refer"));
		panel.add(label, BorderLayout.NORTH);
		panel.add(field, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		add(panel, BorderLayout.NORTH);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showFileDialog();
			}
		});
	}

	/**
	 * Clears and refills the left model. Example: dir "/home/a" holding "b.txt" and "c" gives
	 * [File("/home"), File("/home/a/b.txt"), File("/home/a/c")] with hasParent true; dir "/" or a
	 * bare relative name such as "docs" has no parent, so no entry is prepended.
	 */
	public void updateLeftItems() {
		if (dir == null)
			return;
		removeLeftItems();
		File file = new File(dir);
		// An unreadable directory leaves the list empty and the field text unchanged.
		if (!file.canRead())
			return;
		// A null filter lists every name; names come in File.list order, unsorted.
		String[] name = file.list(filter);
		File[] list;
		String path;
		if ((path = file.getParent()) != null) {
			list = new File[name.length + 1];
			list[0] = new File(path);
			for (int i = 0; i < name.length; i++)
				list[i + 1] = new File(dir, name[i]);
			hasParent = true;
		}
		else {
			list = new File[name.length];
			for (int i = 0; i < name.length; i++)
				list[i] = new File(dir, name[i]);
			hasParent = false;
		}
		setLeftItems(list);
		field.setText(dir);
	}

	public void setDirectory(String path) {
		dir = path;
		updateLeftItems();
	}

	public String getDirectory() {
		return dir;
	}

	/**
	 * Takes effect at the next updateLeftItems; the entries already shown are not refreshed.
	 */
	public void setFilenameFilter(FilenameFilter filter) {
		this.filter = filter;
	}

	public FilenameFilter getFilenameFilter() {
		return filter;
	}

	/**
	 * Copies into a File array so callers may cast the result to File[]; every element must be a
	 * File.
	 */
	public Object[] getLeftItems() {
		Object[] object = super.getLeftItems();
		File[] list = new File[object.length];
		for (int i = 0; i < object.length; i++)
			list[i] = (File)object[i];
		return list;
	}

	public Object[] getRightItems() {
		Object[] object = super.getRightItems();
		File[] list = new File[object.length];
		for (int i = 0; i < object.length; i++)
			list[i] = (File)object[i];
		return list;
	}

	/**
	 * Copies rather than moves: selected directories, including the parent entry, are skipped, and
	 * a file already on the right is added again.
	 */
	public void moveLeftToRight() {
		int[] index = leftList.getSelectedIndices();
		int count = index.length;
		for (int i = 0; i < count; i++) {
			File file = (File)left.getElementAt(index[i]);
			if (!file.isDirectory())
				right.addElement(file);
		}
	}

	public void moveRightToLeft() {
		int[] index = rightList.getSelectedIndices();
		int count = index.length;
		for (int i = 0; i < count; i++) {
			// earlier removals shift the remaining selected indices down by i
			right.removeElementAt(index[i] - i);
		}
	}

	/**
	 * Copy all non-directory files from left side to right side.
	 *
	 * @return  void.
	 */
	public void moveAllLeftToRight() {
		// Same copy rule as moveLeftToRight, applied to every left entry regardless of selection.
		int count = left.getSize();
		for (int i = 0; i < count; i++) {
			File file = (File)left.getElementAt(i);
			if (!file.isDirectory())
				right.addElement(file);
		}
	}

	/**
	 * Remove all items from right side.
	 *
	 * @return  void.
	 */
	public void moveAllRightToLeft() {
		while (!right.isEmpty())
			right.removeElementAt(0);
	}

	protected void showFileDialog() {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int status = chooser.showOpenDialog(null);
		File file = chooser.getSelectedFile();
		// Cancelling or closing the dialog leaves the current directory as it is.
		if (file != null && status == JFileChooser.APPROVE_OPTION)
			setDirectory(file.getPath());
	}


	/**
	 * Static, so it reaches hasParent through owner; one label is reconfigured and returned for
	 * every cell.
	 */
	static class LeftListCellRenderer extends JLabel implements ListCellRenderer {
		final DualFileList owner;

		public LeftListCellRenderer(DualFileList owner) {
			this.owner = owner;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			File file = (File)value;
			if (file.isDirectory()) {
				// Example: with hasParent, index 0 shows "[..]"; a directory "/home/a/c" elsewhere
				// shows "[c]"; a file shows its bare name.
				if (index == 0 && owner.hasParent)
					setText("[..]");
				else
					setText("[" + file.getName() + "]");
			}
			else
				setText(file.getName());
			setBackground(isSelected ? UIManager.getColor("textHighlight") : java.awt.Color.white);
			setForeground(isSelected ? UIManager.getColor("textHighlightText") : UIManager.getColor("textText"));
			setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			return this;
		}
	}

	class RightListCellRenderer extends JLabel implements ListCellRenderer {
		public RightListCellRenderer() {
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// Shows the full path, since the right list can hold files from several directories.
			setText(((File)value).getPath());
			setBackground(isSelected ? UIManager.getColor("textHighlight") : java.awt.Color.white);
			setForeground(isSelected ? UIManager.getColor("textHighlightText") : UIManager.getColor("textText"));
			setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			return this;
		}
	}

	static class LeftListListener extends MouseAdapter {
		final DualFileList owner;

		LeftListListener(DualFileList owner) {
			this.owner = owner;
		}

		public void mouseClicked(MouseEvent event) {
			if (event.getClickCount() == 2) {
				int index = owner.leftList.locationToIndex(event.getPoint());
				if (index != -1) {
					File file = (File)owner.left.getElementAt(index);
					// A directory, the parent entry included, is opened; a file copies the whole
					// current selection via moveLeftToRight.
					if (file.isDirectory())
						owner.setDirectory(file.getPath());
					else
						owner.moveLeftToRight();
				}
			}
		}
	}

	static class RightListListener extends MouseAdapter {
		final DualFileList owner;

		RightListListener(DualFileList owner) {
			this.owner = owner;
		}

		public void mouseClicked(MouseEvent event) {
			if (event.getClickCount() == 2) {
				int index = owner.rightList.locationToIndex(event.getPoint());
				// Removes every selected right item, not only the clicked one.
				if (index != -1)
					owner.moveRightToLeft();
			}
		}
	}

	class FieldListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			JTextField field = (JTextField)event.getSource();
			String path = field.getText();
			File file = new File(path);
			// A missing path selects the field text for retyping and keeps the current directory.
			if (file.exists()) {
				// An existing file switches to its containing directory; getAbsoluteFile makes a
				// bare name like "x.txt", whose own parent is null, resolve against the working
				// directory.
				if (file.isDirectory())
					setDirectory(path);
				else
					setDirectory(file.getAbsoluteFile().getParent());
			}
			else
				field.selectAll();
		}
	}
}
