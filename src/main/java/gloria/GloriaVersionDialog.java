/*
 * Shows a fixed-size About box with the program icon, the product name and version, and two more
 * text lines, all taken from the gloria.Resources bundle. jbInit builds the layout and loads the
 * icon. The constructor then puts the icon into its label and packs the dialog. The OK button only
 * disposes the dialog.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GloriaVersionDialog extends JDialog {
  private ResourceBundle res =
      ResourceBundle.getBundle("gloria.Resources");
  /**
   * These strings are read once, while the dialog's fields are initialised, so a missing key makes
   * getString throw before the constructor body runs.
   */
  private String product = res.getString("product");
  private String version = res.getString("version");
  private String copyright = res.getString("copyright");
  private String rights = res.getString("rights");

  private JPanel panel = new JPanel();
  private JPanel infoPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private JPanel insetsPanel1 = new JPanel();
  private JPanel insetsPanel2 = new JPanel();
  private JButton button = new JButton(res.getString("OK"));
  private JLabel imageControl1 = new JLabel();
  private ImageIcon imageIcon;
  private JLabel label1 = new JLabel();
  private JLabel label2 = new JLabel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  private FlowLayout flowLayout2 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  JLabel label3 = new JLabel();

  public GloriaVersionDialog(Frame parent, boolean modal) {
    super(parent, modal);
    // If jbInit throws, the steps after the failing one are skipped, but the icon is still set and
    // the dialog is still packed.
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    imageControl1.setIcon(imageIcon);
    pack();
  }
  private void jbInit() throws Exception  {
    this.setTitle(res.getString("version_information"));
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setResizable(false);

    // getResource resolves this relative path against the class's own package, which gives
    // gloria/images/gloria32.gif on the class path.
    imageIcon = new ImageIcon(this.getClass().getResource("images/gloria32.gif"));
    panel.setLayout(borderLayout1);
    infoPanel.setLayout(borderLayout2);
    buttonPanel.setLayout(flowLayout1);
    // buttonPanel and insetsPanel1 share this one FlowLayout instance.
    insetsPanel1.setLayout(flowLayout1);
    insetsPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),BorderFactory.createLoweredBevelBorder()));
    // One column of three rows, one row per text label, filled from top to bottom in the order the
    // labels are added below.
    gridLayout1.setRows(3);
    gridLayout1.setColumns(1);
    label1.setText(product + "  " + version);
    label2.setText(copyright);
    label3.setText(rights);
    insetsPanel2.setLayout(gridLayout1);
    insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

    button.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        dispose();
      }
    });

    insetsPanel1.add(imageControl1, null);
    infoPanel.add(insetsPanel1, BorderLayout.WEST);
    insetsPanel2.add(label1, null);
    insetsPanel2.add(label2, null);
    insetsPanel2.add(label3, null);
    infoPanel.add(insetsPanel2, BorderLayout.CENTER);
    buttonPanel.add(button, null);
    panel.add(buttonPanel, BorderLayout.SOUTH);
    panel.add(infoPanel, BorderLayout.NORTH);
    this.getContentPane().add(panel, null);
  }
}
