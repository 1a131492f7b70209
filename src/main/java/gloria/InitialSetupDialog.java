/*
 * Collects a display language and the location of gloria.jar in a dialog built by jbInit. The
 * language radio buttons start from the default locale, and the Refer button fills file through a
 * JFileChooser. OK hides the dialog only once validateFile accepts that file; otherwise the path
 * text is selected and the dialog stays open. Closing the window or pressing Cancel goes to abort,
 * which ends the whole JVM. After the dialog is hidden, getSelectedLocale and getSelectedFile
 * report the choices.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InitialSetupDialog extends JDialog {
    /**
     * Starts as the JVM default locale so jbInit can preselect a radio button; getSelectedLocale
     * later overwrites it with the chosen language.
     */
    private Locale locale = Locale.getDefault();
    /**
     * Set only by showFileDialog on an approved choice; it stays null until then, which makes
     * validateFile fail.
     */
    private File file = null;

    private JPanel panel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel mainPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JPanel langPanel = new JPanel();
    private JPanel pathPanel = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JRadioButton jRadioButton1 = new JRadioButton();
    private JRadioButton jRadioButton2 = new JRadioButton();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JTextField jTextField1 = new JTextField();
    private JButton jButton1 = new JButton();
    private ButtonGroup group = new ButtonGroup();
    private FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 10, 10);
    private FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT, 10, 10);

    /**
     * If jbInit throws, the stack trace is printed and pack is skipped, leaving the dialog
     * unsized.
     */
    public InitialSetupDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch(Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Opens as a modal dialog with no owner frame, so showing it blocks the caller until OK hides
     * it.
     */
    public InitialSetupDialog() {
        this(null, "Initial Setup for Gloria", true);
    }

    private void jbInit() throws Exception {
        // Closing the window is handled like Cancel, so the program exits rather than leaving the
        // dialog without a valid choice.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    abort();
                }
            });

        panel.setLayout(borderLayout1);
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Validation reads only the field file, not text typed into jTextField1, so a
                    // valid path has to come through the Refer button.
                    if(validateFile()) {
                        setVisible(false);
                    } else {
                        jTextField1.selectAll();
                    }
                }
            });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    abort();
                }
            });
        mainPanel.setLayout(borderLayout2);
        jRadioButton1.setText("Japanese");
        jRadioButton1.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton2.setText("English");
        jRadioButton2.setHorizontalAlignment(SwingConstants.CENTER);
        langPanel.setLayout(flowLayout1);
        pathPanel.setLayout(flowLayout2);

        group.add(jRadioButton1);
        group.add(jRadioButton2);

        Locale japanese = new Locale("ja", "JP");
        // Locale.equals compares language, country and variant, so a default locale of plain ja,
        // with no country, preselects English.
        if(locale.equals(japanese)) {
            jRadioButton1.setSelected(true);
        } else {
            jRadioButton2.setSelected(true);
        }

        jLabel1.setText("Language:");
        jLabel2.setText("Path to gloria.jar:");
        jButton1.setMargin(new Insets(2, 10, 2, 10));
        jButton1.setText("Refer...");
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showFileDialog();
                }
            });
        jTextField1.setColumns(20);

        // Resulting layout: the language row on top, the path row in the middle of mainPanel, and
        // OK and Cancel along the bottom.
        getContentPane().add(panel);
        panel.add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(langPanel, BorderLayout.NORTH);
        langPanel.add(jLabel1, null);
        langPanel.add(jRadioButton1, null);
        langPanel.add(jRadioButton2, null);
        mainPanel.add(pathPanel, BorderLayout.CENTER);
        pathPanel.add(jLabel2, null);
        pathPanel.add(jTextField1, null);
        pathPanel.add(jButton1, null);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
    }

    /**
     * Reads the radio button rather than the starting locale and returns language-only constants:
     * Japanese gives Locale.JAPANESE with no country, and anything else gives Locale.ENGLISH, even
     * though the initial check compared against ja_JP.
     */
    public Locale getSelectedLocale() {
        if(jRadioButton1.isSelected()) {
            locale = Locale.JAPANESE;
        } else {
            locale = Locale.ENGLISH;
        }

        return locale;
    }

    public File getSelectedFile() {
        return file;
    }

    private void showFileDialog() {
        JFileChooser chooser = new JFileChooser();
        int result = chooser.showOpenDialog(null);
        // file and the text field change together, and only on approval.
        if((chooser.getSelectedFile() != null) && (result == JFileChooser.APPROVE_OPTION)) {
            file = chooser.getSelectedFile();
            jTextField1.setText(file.getPath());
        }
    }

    /**
     * Accepts only a path that exists and whose last name is exactly gloria.jar; the comparison is
     * case-sensitive, so Gloria.jar is rejected.
     */
    private boolean validateFile() {
        return file != null && file.exists() && file.getName().equals("gloria.jar");
    }

    /**
     * Disposes the dialog and then exits the JVM with status 0, so no code after the call that
     * showed the dialog runs.
     */
    final void abort() {
        dispose();
        System.exit(0);
    }
}
