/*
 * Modal or modeless About dialog that loads an HTML readme from the doc folder under the install
 * directory into a read-only editor pane. The file name comes from the resource bundle, and the
 * charset depends on whether the locale is Japanese. Activated links are followed in the same
 * pane, and the cursor shows loading and link hover.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class GloriaAboutDialog extends JDialog {
	private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");
	
	private JPanel panel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton button = new JButton();
	private JScrollPane scrollPane = new JScrollPane();
	private JEditorPane editorPane = new JEditorPane();
	/**
	 * Field initialisers run before the constructor body, so Gloria.options is read here first;
	 * touching Gloria also runs its static block if it has not run yet.
	 */
	private String url = "file:" + Gloria.options.getInstalledDirectory()+System.getProperty("file.separator")+"doc"+System.getProperty("file.separator")+res.getString("readme_file");

	public GloriaAboutDialog(Frame frame, boolean modal) {
		super(frame, modal);
		try {
			// Any exception while building is only printed, so the dialog may open partly built.
			jbInit();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle(res.getString("about"));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		editorPane.setEditable(false);
		if (Gloria.options.getLocale().equals(Locale.JAPANESE))
			editorPane.setContentType("text/html; charset=iso-2022-jp");
		else
			editorPane.setContentType("text/html");
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			editorPane.setPage(url);
		} catch (IOException e) {
			// A readme that can't be loaded is reported on standard output and leaves the pane
			// empty.
			System.out.println(e.getMessage());
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		editorPane.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						try {
							setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							// A link with a fragment is resolved against the readme itself,
							// loading url + "#" + the fragment, not against the link's own
							// document.
							if (e.getURL().getRef() != null)
								editorPane.setPage(url + "#" + e.getURL().getRef());
							else
								editorPane.setPage(e.getURL());
						} catch (IOException ioe) {
						} finally {
							setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					} else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
						// ENTERED shows a hand; EXITED and anything else restore the default
						// cursor.
						setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					} else
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			});
		button.setText(res.getString("close"));
		button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					GloriaAboutDialog.this.dispose();
				}
			});
		buttonPanel.add(button, null);
		panel.setLayout(borderLayout);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		panel.add(scrollPane, BorderLayout.CENTER);
		JViewport port = scrollPane.getViewport();
		// Fixes the viewport at 600x400 so pack() does not size the dialog to the whole document.
		port.setPreferredSize(new Dimension(600, 400));
		port.add(editorPane, null);
		this.getContentPane().add(panel);
	}
}
