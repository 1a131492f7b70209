/*
 * Shows the name, byte size and modification time of the image file open in the owning
 * GloriaFrame, together with its original and current pixel sizes. The constructor casts the owner
 * to GloriaFrame. jbInit then fills the value labels through setInfo and lays them out in a
 * two-column grid of captions and values. The values are a snapshot taken when the dialog is
 * built, and they are not refreshed if the frame later shows another image.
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
import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageInfoDialog extends JDialog {

  private ResourceBundle res =
      ResourceBundle.getBundle("gloria.Resources");
  private GloriaFrame frame;

  private JPanel panel = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel infoPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private JButton button = new JButton();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  private JLabel jLabel8 = new JLabel();
  private JLabel jLabel9 = new JLabel();
  private JLabel jLabel10 = new JLabel();

  //Frameを継承したクラスをオーナーとするダイアログを
  //構築するためのコンストラクタ（第２引数：true＝モーダル）
  public ImageInfoDialog(Frame parent, boolean modal) {
    super(parent, modal);
    // A parent that is not a GloriaFrame makes this cast throw ClassCastException out of the
    // constructor, because the cast is outside the try.
    frame = (GloriaFrame) parent;

    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    this.setTitle(res.getString("image_info"));
    this.setResizable(false);
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    jLabel1.setText(res.getString("name"));
    jLabel3.setText(res.getString("size"));
    jLabel5.setText(res.getString("date"));
    jLabel7.setText(res.getString("original_image_size"));
    jLabel9.setText(res.getString("current_image_size"));
    // setInfo runs before the labels are added to the grid, so pack in the constructor measures
    // the filled-in texts.
    setInfo();

    infoPanel.setLayout(gridBagLayout1);
    // Odd-numbered labels are captions in column 0 and even-numbered labels are values in column
    // 1, one pair per row from 0 to 4; only the file-name value spans two columns.
    infoPanel.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel2, new GridBagConstraints2(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel3, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel4, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel5, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel6, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    // The larger top inset of 10 on row 3 separates the file details above from the two image
    // sizes below.
    infoPanel.add(jLabel7, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel8, new GridBagConstraints2(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel9, new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.add(jLabel10, new GridBagConstraints2(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    infoPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

    button.setText(res.getString("OK"));
    button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    buttonPanel.add(button, null);
    panel.setLayout(borderLayout1);
    panel.add(infoPanel, BorderLayout.CENTER);
    panel.add(buttonPanel,  BorderLayout.SOUTH);

    this.getContentPane().add(panel);
  }

  /**
   * フレームで開かれたイメージファイルのインフォメーションを表示します。
   */
  private void setInfo() {
    // The file details come from the path alone; if no file exists there, File.length and
    // File.lastModified both return 0, so the dialog shows 0 bytes and the epoch time.
    File file = new File(frame.getImageFilePath());
    //イメージファイルの名前を取得します。
    jLabel2.setText(file.getName());

    //イメージファイルのサイズ／バイトを取得します。
    DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
    // With the locale's grouping separator, for example a comma, 1234567 is shown as 1,234,567,
    // followed directly by the bytes resource text with no space added here.
    df.setGroupingSize(3);
    jLabel4.setText(df.format(file.length()) + res.getString("bytes"));

    //イメージファイルの更新日を取得します。
    Date d = new Date(file.lastModified());
    // Date and time both use the MEDIUM style of the default locale.
    DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    jLabel6.setText(sdf.format(d));

    //オリジナルイメージのサイズを取得します。
    Dimension orgDm = frame.getOriginalImageSize();
    // Sizes are shown as width x height, for example 640 x 480.
    jLabel8.setText(Integer.toString(orgDm.width) + " x " + Integer.toString(orgDm.height));

    //現在のイメージのサイズを取得します。
    Dimension curDm = frame.getCurrentImageSize();
    jLabel10.setText(Integer.toString(curDm.width) + " x " + Integer.toString(curDm.height));
  }
}
