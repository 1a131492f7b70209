/*
 * Lets the user pick the image scaling hint and the full-screen background colour, reading and
 * writing the shared Gloria.options object. The constructor builds the widgets in jbInit, which
 * ends by copying the current options into the radio buttons. Only the OK branch of ButtonListener
 * calls saveOptions, so Cancel or closing the window leaves Gloria.options unchanged. Changes stay
 * in memory, because nothing here writes them to disk.
 */
package gloria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class GloriaSetupDialog extends JDialog {
  private ResourceBundle res =
      ResourceBundle.getBundle("gloria.Resources");
  private BorderLayout borderLayout1 = new BorderLayout();
  /**
   * group1 holds the three scaling buttons and group2 the two colour buttons, so at most one
   * button in each group is selected at a time.
   */
  private ButtonGroup group1 = new ButtonGroup();
  private ButtonGroup group2 = new ButtonGroup();
  private JPanel buttonPanel = new JPanel();
  private JButton okButton = new JButton(res.getString("OK"));
  private JButton cancelButton = new JButton(res.getString("cancel"));
  private JPanel panel = new JPanel();
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JRadioButton scaleDefault = new JRadioButton(res.getString("default"));
  private JRadioButton scaleFast = new JRadioButton(res.getString("fast"));
  private JRadioButton scaleSmooth = new JRadioButton(res.getString("smooth"));
  private JRadioButton black = new JRadioButton(res.getString("black"));
  private JRadioButton white = new JRadioButton(res.getString("white"));

  public GloriaSetupDialog(Frame parent, boolean modal) {
    super(parent, modal);
    // If jbInit throws, the trace is printed and pack is skipped, so the dialog is not sized to
    // its contents.
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception  {
    this.setTitle(res.getString("setup"));
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    ButtonListener listener = new ButtonListener();
    okButton.addActionListener(listener);
    cancelButton.addActionListener(listener);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);

    group1.add(scaleDefault);
    group1.add(scaleFast);
    group1.add(scaleSmooth);

    group2.add(black);
    group2.add(white);

    panel.setLayout(verticalFlowLayout1);
    panel.add(jPanel1, null);
    jPanel1.add(scaleDefault, null);
    jPanel1.add(scaleFast, null);
    jPanel1.add(scaleSmooth, null);
    jPanel1.setBorder(new TitledBorder(res.getString("scaling_algorithm")));
    panel.add(jPanel2, null);
    jPanel2.add(black, null);
    jPanel2.add(white, null);
    jPanel2.setBorder(new TitledBorder(res.getString("fullscreen_bgcolor")));

    Container contentPane = this.getContentPane();
    contentPane.setLayout(borderLayout1);
    contentPane.add(panel, BorderLayout.NORTH);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);

    // Runs after the buttons are grouped, so each setSelected call also clears the other buttons
    // of its group.
    loadOptions();
  }

  private void loadOptions() {
    int scaleHint = Gloria.options.getScaleHint();
    // Any hint other than SCALE_DEFAULT or SCALE_SMOOTH, such as SCALE_REPLICATE, shows as fast;
    // pressing OK then stores SCALE_FAST, so such a value is not kept.
    if(scaleHint == Image.SCALE_DEFAULT)
      scaleDefault.setSelected(true);
    else if(scaleHint == Image.SCALE_SMOOTH)
      scaleSmooth.setSelected(true);
    else
      scaleFast.setSelected(true);

    // Only an exact match with Color.black selects black; any other colour, for example gray,
    // selects white and is saved back as white on OK.
    if(Gloria.options.getFullScreenBackground().equals(Color.black))
      black.setSelected(true);
    else
      white.setSelected(true);
  }

  private void saveOptions() {
    if(scaleDefault.isSelected())
      Gloria.options.setScaleHint(Image.SCALE_DEFAULT);
    else if(scaleSmooth.isSelected())
      Gloria.options.setScaleHint(Image.SCALE_SMOOTH);
    else
      Gloria.options.setScaleHint(Image.SCALE_FAST);

    if(black.isSelected())
      Gloria.options.setFullScreenBackgroud(Color.black);
    else
      Gloria.options.setFullScreenBackgroud(Color.white);
  }

  class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Only okButton and cancelButton are registered with this listener, so every source other
      // than okButton is handled as cancel.
      JButton button = (JButton) e.getSource();

      if(button == okButton) {
        saveOptions();
        dispose();
      } else {
        dispose();
      }
    }
  }
}
