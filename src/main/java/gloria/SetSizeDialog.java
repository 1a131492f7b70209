/*
 * Lets the user enter a width and height, with a check box that locks their ratio. The caller
 * passes the current size to setValue, which fills both fields and records width divided by height
 * as the ratio, then shows the dialog and reads getValue after it is hidden. While the user types,
 * OnTheFlyValidator filters keystrokes and, when the ratio is locked, rewrites the other field.
 * ButtonListener checks both fields on OK and stores the size, or clears it on Cancel.
 */
package gloria;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetSizeDialog extends JDialog {

	/**
	 * Field initializers run in textual order and the captions below read from this bundle, so it
	 * must stay declared before them or they would see null.
	 */
	private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");
	
	private JPanel panel = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel setSizePanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton(res.getString("OK"));
	private JButton cancelButton = new JButton(res.getString("cancel"));
	private GridBagLayout gbl = new GridBagLayout();
	private JLabel widthLabel = new JLabel(res.getString("width"));
	private JLabel heightLabel = new JLabel(res.getString("height"));
	private JTextField widthField = new JTextField(4);
	private JTextField heightField = new JTextField(4);
	private JCheckBox checkBox = new JCheckBox(res.getString("fixed_ratio"));
	private Dimension imageSize;
	/**
	 * Width divided by height from the last setValue call; it stays 0 until setValue runs.
	 */
	private float ratio;

	public SetSizeDialog(Frame parent, boolean modal) {
		super(parent, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setTitle(res.getString("set_size"));
		setResizable(false);

		// Turning the lock on clears both fields and moves focus to width, so the next width typed
		// drives height through the ratio. Turning it off leaves the fields as they are.
		checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (checkBox.isSelected()) {
					widthField.setText("");
					heightField.setText("");
					widthField.requestFocus();
				}
			}
		});
		
		widthLabel.setRequestFocusEnabled(false);
		heightLabel.setRequestFocusEnabled(false);

		// Both fields share one validator class, which finds the edited field from the event
		// source.
		widthField.addKeyListener(new OnTheFlyValidator(this));
		heightField.addKeyListener(new OnTheFlyValidator(this));
		widthField.requestFocus();
		widthField.selectAll();

		setSizePanel.setLayout(gbl);

		setSizePanel.add(heightLabel,    new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 4), 0, 0));
		setSizePanel.add(widthLabel,     new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 4), 0, 0));
		setSizePanel.add(heightField,    new GridBagConstraints2(1, 2, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		setSizePanel.add(widthField,     new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		setSizePanel.add(checkBox,       new GridBagConstraints2(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,   GridBagConstraints.BOTH, new Insets(0, 0, 4, 0), 0, 0));

		ButtonListener listener = new ButtonListener();

		okButton.addActionListener(listener);
		cancelButton.addActionListener(listener);

		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		panel.setLayout(borderLayout1);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		panel.add(buttonPanel, BorderLayout.SOUTH);
		panel.add(setSizePanel, BorderLayout.CENTER);

		getContentPane().add(panel);
	}

	public void setValue(Dimension size) {
		widthField.setText(Integer.toString(size.width));
		heightField.setText(Integer.toString(size.height));
		// The cast to float comes before the division because integer division would turn 640 by
		// 480 into 1. For example, 800 by 400 gives a ratio of 2.0.
		ratio = (float) size.width / size.height;
	}

	/**
	 * Null after Cancel or before any size is accepted; otherwise the last size accepted by OK.
	 */
	public Dimension getValue() {
		return imageSize;
	}
	
	/**
	 * Only a non-negative int gets through. Empty text, non-digits, values too large for an int
	 * and negatives all end in NumberFormatException, which ButtonListener reports as an error.
	 * Zero passes.
	 */
	public int readValue(JTextField field) throws NumberFormatException {
		String text = field.getText();
		
		if (text.equals("")) {
			throw new NumberFormatException();
		}

		int value = Integer.parseInt(text);
		if (value < 0) {
			throw new NumberFormatException();
		}
		return value;
	}
	
	// Lets only digits through and refuses a leading zero; keeps the ratio when fixed
	static class OnTheFlyValidator extends KeyAdapter {

		final SetSizeDialog dialog;

		OnTheFlyValidator(SetSizeDialog d) {
			dialog = d;
		}

		/**
		 * Each typed character passes only if Integer.parseInt accepts it as a number. Anything
		 * else, and a 0 typed at the start of the field, is consumed and so never reaches the
		 * text.
		 */
		public void keyTyped(KeyEvent e) {
			JTextField field = (JTextField) e.getSource();
			int pos = field.getCaretPosition();
			try {
				String s = String.valueOf(e.getKeyChar());
				Integer.parseInt(s);
				if (pos == 0 && s.equals("0")) {
					throw new NumberFormatException();
				}
			}
			catch (NumberFormatException nfe) {
				e.consume();
			}
		}

		/**
		 * This runs after the character is in the field, so the parse sees the full text. With the
		 * lock on and a ratio of 2.0, typing 300 in width sets height to 150, and typing 100 in
		 * height sets width to 200. Results are truncated toward zero. Empty or unparsable text
		 * skips the update.
		 */
		public void keyReleased(KeyEvent e) {
			JTextField field = (JTextField) e.getSource();
			String text = field.getText();
			try {
				int inputValue = Integer.parseInt(text);
				if (dialog.checkBox.isSelected()) {
					if (field == dialog.widthField) {
						int newValue = (int) (inputValue / dialog.ratio);
						dialog.heightField.setText(Integer.toString(newValue));
					}
					else {
						int newValue = (int) (inputValue * dialog.ratio);
						dialog.widthField.setText(Integer.toString(newValue));
					}
				}
			}
			catch (NumberFormatException nfe) {
				e.consume();
			}
		}
	}

	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Both buttons share this listener, so any source other than okButton is handled as
			// Cancel.
			JButton b = (JButton) e.getSource();
			
			if (b == okButton) {
				try {
					int width = readValue(widthField);
					int height = readValue(heightField);
					// Each side may be at most 3000. A larger value keeps the dialog open and
					// shows a warning, and only an accepted size is kept.
					if (width <= 3000 && height <= 3000) {
						imageSize = new Dimension(width, height);
						setVisible(false);
					}
					else {
						JOptionPane.showMessageDialog(null,
													  res.getString("too_large_value"),
													  res.getString("product"),
													  JOptionPane.WARNING_MESSAGE);
					}
				}
				catch (NumberFormatException nfe) {
					// An empty, negative or non-numeric field lands here. The dialog stays open so
					// the user can correct the value.
					JOptionPane.showMessageDialog(null,
												  res.getString("invalid_field_value"),
												  res.getString("product"),
												  JOptionPane.ERROR_MESSAGE);
				}
			}
			else {
				imageSize = null;
				setVisible(false);
			}
		}
	}
}
