/*
 * Help dialog that shows a plain-text help file from the doc folder under the install directory
 * and lets the user search it. Enter in the field and the button share one listener, which
 * searches forward from the end of the last match and wraps to the start when nothing more is
 * found. The text is loaded once, at construction.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GloriaHelpDialog extends JDialog {
	private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

	private JPanel panel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton button = new JButton(res.getString("close"));
	private JScrollPane scrollPane = new JScrollPane();
	private JTextArea textArea = new JTextArea();
	private JPanel searchPanel = new JPanel();
	private JButton searchButton = new JButton(res.getString("search"));
	private JTextField searchField = new JTextField(10);
	private JLabel searchLabel = new JLabel(res.getString("search_string"));
	/**
	 * Index where the next search starts; shared across queries, so a new query continues from the
	 * old match.
	 */
	private int position = 0;
	
	public GloriaHelpDialog(Frame frame, boolean modal) {
		super(frame, modal);
		try {
			jbInit();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle(res.getString("how_to_use"));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		textArea.setEditable(false);
		textArea.setColumns(80);
		textArea.setRows(20);
		textArea.setLineWrap(true);
		button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					GloriaHelpDialog.this.dispose();
				}
			});
		buttonPanel.add(button, null);
		scrollPane.getViewport().add(textArea, null);
		SearchListener searchListener = new SearchListener();
		searchField.addActionListener(searchListener);
		searchButton.addActionListener(searchListener);
		searchPanel.add(searchLabel, null);
		searchPanel.add(searchField, null);
		searchPanel.add(searchButton, null);
		panel.setLayout(borderLayout);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(searchPanel, BorderLayout.NORTH);
		this.getContentPane().add(panel);
		openFile(Gloria.options.getInstalledDirectory()+System.getProperty("file.separator")+"doc"+System.getProperty("file.separator")+res.getString("help_file"));
	}

	/**
	 * Uses only the URL's file part as a local path.
	 */
	private void openFile(URL url) {openFile(url.getFile());}
	
	private void openFile(String filename) {
		File file = new File(filename);
		StringBuffer buffer = new StringBuffer();
		char[] buf = new char[4096];
		// FileReader decodes with the platform default charset; try-with-resources closes it on
		// every path.
		try (InputStreamReader reader = new FileReader(file)) {
			while (true) {
				int len = reader.read(buf, 0, buf.length);
				if (len == -1)
					break;
				// Inserting at the current length appends each chunk of up to 4096 chars.
				buffer.insert(buffer.length(), new String(buf, 0, len));
			}
			textArea.setText(new String(buffer));
		} catch (NullPointerException e) {
			System.err.println(res.getString("could_not_open_file")+filename);
		} catch (IOException e) {
			// A missing file raises FileNotFoundException, an IOException, so it is reported here
			// as unreadable.
			System.err.println(res.getString("could_not_read_file")+filename);
		}
	}

	/** Selects the next match of query from start; returns the index after it, or -1 if none. */
	private int search(String query, int start) {
		// For text "abcabc" and query "bc": start 0 finds index 1 and returns 3, start 3 finds 4
		// and returns 6, start 6 finds nothing and returns -1.
		int pos = -1;
		if ((start = textArea.getText().indexOf(query, start)) != -1) {
			pos = start + query.length();
			textArea.select(start, pos);
			// A text area shows its selection only while it has the focus, which stays in the
			// search field, so the match is made visible here.
			textArea.getCaret().setSelectionVisible(true);
		}
		return pos;
	}

	class SearchListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String query = searchField.getText();
			// An empty query is ignored and keeps the current position.
			if (!query.equals("")) {
				position = search(query, position);
				// After a miss the next search wraps to the start of the text.
				if (position == -1) position = 0;
			}
		}
	}
}
