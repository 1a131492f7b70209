/*
 * Lets the user pick image files for a slide show and set how it runs, then hands the chosen list
 * back to the caller. A DualFileList shows the files of one directory on the left and the chosen
 * show on the right, and the option panel on the east edge shows and writes back the shared
 * Gloria.slideShowOptions. jbInit builds the widgets and attaches listeners, then calls
 * loadOptions so the saved settings fill the controls. OK sorts the right list, saves the controls
 * through saveOptions and hides the dialog, while Cancel empties the right list. The open and save
 * buttons read or write the right list as a text file with one path per line.
 */
package gloria;

import adventure.DualFileList;
import adventure.ExtensionFilenameFilter;
import adventure.FileDateComparator;
import adventure.FileNameComparator;
import adventure.InverseFileDateComparator;
import adventure.InverseFileNameComparator;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SlideShowDialog extends JDialog {
  /**
   * Every label and title below comes from this bundle, so this field must be initialized before
   * the widget fields that call res.getString; Java runs field initializers in textual order.
   */
  private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

  private BorderLayout borderLayout1 = new BorderLayout();
  private DualFileList dualFileList = new DualFileList();
  private JPanel buttonPanel = new JPanel();
  private JButton okButton = new JButton(res.getString("OK"));
  private JButton cancelButton = new JButton(res.getString("cancel"));
  private JPanel optionPanel = new JPanel();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel3 = new JPanel();
  private JPanel jPanel4 = new JPanel();


  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  private JRadioButton radioButtonAuto = new JRadioButton(res.getString("constant_interval"));
  private JRadioButton radioButtonManual = new JRadioButton(res.getString("manual"));
  /**
   * Two-column field that mirrors the slider; TextFieldListener parses what the user types back
   * into the slider.
   */
  private JTextField textField = new JTextField(2);
  private JRadioButton noSort = new JRadioButton(res.getString("no_sort"));
  private JRadioButton nameForward = new JRadioButton(res.getString("name_order"));
  private JRadioButton nameBackward = new JRadioButton(res.getString("inverse_name_order"));
  private JRadioButton dateForward = new JRadioButton(res.getString("date_order"));
  private JRadioButton dateBackward = new JRadioButton(res.getString("inverse_date_order"));
  private JRadioButton random = new JRadioButton(res.getString("random"));
  private JCheckBox checkBoxLoop = new JCheckBox(res.getString("loop"));
  private JCheckBox checkBoxFullScreen = new JCheckBox(res.getString("fullscreen"));
  /**
   * group1 makes the two advance modes mutually exclusive, and group2 does the same for the six
   * sort choices.
   */
  private ButtonGroup group1 = new ButtonGroup();
  private ButtonGroup group2 = new ButtonGroup();
  private JSlider slider = new JSlider();
  private JButton loadButton = new JButton(res.getString("open"));
  private JButton saveButton = new JButton(res.getString("save"));

  /**
   * If building the dialog throws, the stack trace is printed and the dialog is still constructed,
   * possibly with some widgets missing.
   */
  public SlideShowDialog(Frame frame, boolean modal) {
    super(frame, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle(res.getString("slide_show"));
    this.setResizable(false);
    // Closing through the window frame disposes the dialog without touching the target list,
    // unlike the Cancel button.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    Container contentPane = this.getContentPane();
    contentPane.setLayout(borderLayout1);

    ButtonListener buttonListener = new ButtonListener();
    okButton.addActionListener(buttonListener);
    cancelButton.addActionListener(buttonListener);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);

    optionPanel.setLayout(verticalFlowLayout1);

    textField.setHorizontalAlignment(SwingConstants.RIGHT);

    jPanel1.setLayout(gridBagLayout1);
    jPanel1.setBorder(BorderFactory.createTitledBorder(res.getString("slide_advance")));

    jPanel2.setLayout(gridBagLayout2);
    jPanel2.setBorder(BorderFactory.createTitledBorder(res.getString("sort")));

    jPanel3.setBorder(BorderFactory.createTitledBorder(res.getString("other")));
    jPanel4.setBorder(BorderFactory.createTitledBorder(res.getString("slide_show_file")));

    // Slide-advance grid: the constant-interval button and the number field share row 0, the
    // slider spans both columns in row 1, and the manual button sits in row 2.
    jPanel1.add(radioButtonAuto, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints2.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    jPanel1.add(radioButtonManual, new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0,
        GridBagConstraints2.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    jPanel1.add(textField, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints2.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    jPanel1.add(slider, new GridBagConstraints2(0, 1, 2, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
    optionPanel.add(jPanel1, null);

    // Sort grid: no-sort in row 0, the forward orders in column 0 with their inverses beside them
    // in column 1, and random in row 4; row 1 stays empty.
    jPanel2.add(noSort, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(nameForward, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(dateForward, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(random, new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(nameBackward, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel2.add(dateBackward, new GridBagConstraints2(1, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints2.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    optionPanel.add(jPanel2, null);

    jPanel3.add(checkBoxLoop, null);
    jPanel3.add(checkBoxFullScreen, null);
    optionPanel.add(jPanel3, null);

    LoadSaveListener loadSaveListener = new LoadSaveListener();
    loadButton.addActionListener(loadSaveListener);
    saveButton.addActionListener(loadSaveListener);
    jPanel4.add(loadButton, null);
    jPanel4.add(saveButton, null);
    optionPanel.add(jPanel4, null);

    group1.add(radioButtonAuto);
    group1.add(radioButtonManual);

    group2.add(noSort);
    group2.add(nameForward);
    group2.add(nameBackward);
    group2.add(dateForward);
    group2.add(dateBackward);
    group2.add(random);

    // A range of 0 to 10 with a tick per unit and snapping yields only whole values 0 to 10, the
    // same bounds TextFieldListener enforces; SlideShowThread reads the saved value as seconds.
    slider.setMinimum(0);
    slider.setMaximum(10);
    slider.setMajorTickSpacing(5);
    slider.setMinorTickSpacing(1);
    slider.setPaintTicks(true);
    slider.setPaintLabels(true);
    slider.setSnapToTicks(true);
    SliderListener sliderListener = new SliderListener();
    slider.addChangeListener(sliderListener);

    // The text starts from the slider's current value; loadOptions later sets the saved interval,
    // and because SliderListener is already attached, that setValue also rewrites the text.
    textField.setText(Integer.toString(slider.getValue()));
    TextFieldListener textFieldListener = new TextFieldListener(this);
    textField.addActionListener(textFieldListener);
    textField.addFocusListener(textFieldListener);

    RadioButtonListener radioButtonListener = new RadioButtonListener();
    radioButtonAuto.addActionListener(radioButtonListener);
    radioButtonManual.addActionListener(radioButtonListener);

    contentPane.add(dualFileList, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    contentPane.add(optionPanel, BorderLayout.EAST);

    loadOptions();
    // If the saved directory no longer exists, the list opens on the working directory instead.
    // The filter is built from the keys of Gloria.codecs and is set before updateLeftItems fills
    // the left list.
    File directory = new File(Gloria.slideShowOptions.getCurrentDirectory());
    if (directory.exists()) {
      dualFileList.setDirectory(Gloria.slideShowOptions.getCurrentDirectory());
    } else {
      dualFileList.setDirectory(System.getProperty("user.dir"));
    }
    dualFileList.setFilenameFilter(new ExtensionFilenameFilter((String[] )Gloria.codecs.keySet().toArray(new String[0])));
    dualFileList.updateLeftItems();
  }

  /**
   * Replaces the left list with the given files.
   */
  public void setSourceFiles(File[] files) {
    dualFileList.setLeftItems(files);
  }

  /**
   * Replaces the right list, the slide show itself; loadFile uses this to install a list read from
   * disk.
   */
  public void setTargetFiles(File[] files) {
    dualFileList.setRightItems(files);
  }

  /**
   * The cast succeeds only if DualFileList hands back an array whose runtime type is File[].
   */
  public File[] getSourceFiles() {
    return (File[] )dualFileList.getLeftItems();
  }

  public File[] getTargetFiles() {
    return (File[] )dualFileList.getRightItems();
  }

  /**
   * Copies the saved options into the controls. In manual mode, the interval field, slider and
   * both check boxes are disabled, matching what RadioButtonListener does when manual is clicked.
   * An unknown sort code falls back to no sort.
   */
  private void loadOptions() {
    SlideShowOptions options = Gloria.slideShowOptions;
    if (options.doesAuto()) {
      radioButtonAuto.setSelected(true);
      slider.setEnabled(true);
    } else {
      radioButtonManual.setSelected(true);
      textField.setEnabled(false);
      slider.setEnabled(false);
      checkBoxLoop.setEnabled(false);
      checkBoxFullScreen.setEnabled(false);
    }
    // The slider's model keeps its value within 0 to 10, so a saved interval outside that range
    // shows as the nearest bound.
    slider.setValue(options.getInterval());

    switch(options.getSortMode()) {
    case SlideShowOptions.NO_SORT:
      noSort.setSelected(true);
      break;
    case SlideShowOptions.NAME_FORWARD:
      nameForward.setSelected(true);
      break;
    case SlideShowOptions.NAME_BACKWARD:
      nameBackward.setSelected(true);
      break;
    case SlideShowOptions.DATE_FORWARD:
      dateForward.setSelected(true);
      break;
    case SlideShowOptions.DATE_BACKWARD:
      dateBackward.setSelected(true);
      break;
    case SlideShowOptions.RANDOM:
      random.setSelected(true);
      break;
    default:
      noSort.setSelected(true);
    }

    checkBoxLoop.setSelected(options.doesLoop());
    checkBoxFullScreen.setSelected(options.doesFullScreen());
  }

  /**
   * Copies the controls back into the shared options. The directory is the one the file list is
   * showing now, so the next dialog opens there.
   */
  private void saveOptions() {
    SlideShowOptions options = Gloria.slideShowOptions;
    options.setCurrentDirectory(dualFileList.getDirectory());
    options.setAuto(radioButtonAuto.isSelected());
    options.setInterval(slider.getValue());
    options.setSortMode(getSortMode());
    options.setLoop(checkBoxLoop.isSelected());
    options.setFullScreen(checkBoxFullScreen.isSelected());
  }

  /**
   * OK sorts before hiding, so a caller waiting on a modal show reads the target list already in
   * the chosen order. Options are saved only on OK. Cancel empties the target list, so the caller
   * finds nothing chosen.
   */
  class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okButton) {
        sort(getSortMode());
        saveOptions();
        setVisible(false);
      } else {
        dualFileList.removeRightItems();
        setVisible(false);
      }
    }
  }

  class LoadSaveListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == loadButton) {
        loadFile();
      } else {
        saveFile();
      }
    }
  }

  /**
   * Being static, it reaches the slider through the dialog reference passed in rather than through
   * an enclosing instance.
   */
  static class TextFieldListener extends FocusAdapter implements ActionListener {
    final SlideShowDialog dialog;

    TextFieldListener(SlideShowDialog dialog) {
      super();
      this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
      validate((JTextField )e.getSource());
    }

    public void focusLost(FocusEvent e) {
      validate((JTextField )e.getSource());
    }

    /**
     * Empty text, a non-number and a value outside 0 to 10 all take the NumberFormatException
     * path: focus returns to the field with its text selected, and the slider keeps its old value.
     * A valid entry such as "7" moves the slider to 7, which fires SliderListener and writes "7"
     * back. "12", "-3" and "abc" are rejected.
     */
    private void validate(JTextField textField) {
      String text = textField.getText();
      try {
        if (text.equals("")) { // when no number was input
          throw new NumberFormatException();
        }
        int value = Integer.parseInt(text);
        if (value > 10 || value < 0) {
          throw new NumberFormatException();
        } else {
          dialog.slider.setValue(value);
        }
      } catch (NumberFormatException ex) {
        textField.requestFocus(); 
        textField.selectAll();
      }
    }
  }

  /**
   * Keeps the field in step with the slider on every change, including changes made by code in
   * loadOptions and TextFieldListener.
   */
  class SliderListener implements ChangeListener {
    public void stateChanged(ChangeEvent e) {
      JSlider slider = (JSlider )e.getSource();
      textField.setText(Integer.toString(slider.getValue()));
    }
  }

  /**
   * Interval, loop and full screen matter only for constant-interval advance, so these controls
   * are enabled only while that button is chosen.
   */
  class RadioButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == radioButtonAuto) {
        textField.setEnabled(true);
        slider.setEnabled(true);
        checkBoxLoop.setEnabled(true);
        checkBoxFullScreen.setEnabled(true);
      } else {
        textField.setEnabled(false);
        slider.setEnabled(false);
        checkBoxLoop.setEnabled(false);
        checkBoxFullScreen.setEnabled(false);
      }
    }
  }

  /**
   * Reads a saved show: each line is taken as a path, and lines that name no existing file are
   * skipped. For example, a file listing three paths, one of which was deleted, yields two
   * entries. The result replaces the target list, and on a read error a message goes to standard
   * error. Nothing happens when the chooser is cancelled or gives no file.
   */
  private void loadFile() {
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setCurrentDirectory(new File(Gloria.slideShowOptions.getCurrentDirectory()));
    int returnValue = fileChooser.showOpenDialog(null);
    File file = fileChooser.getSelectedFile();
    if (file != null && returnValue != JFileChooser.CANCEL_OPTION) {
      String line;
      Vector vector = new Vector();
      try (FileReader fileReader = new FileReader(file);
           LineNumberReader reader = new LineNumberReader(fileReader)) {
        while ((line = reader.readLine()) != null) {
          File imageFile = new File(line);
          if (imageFile.exists()) {
            vector.addElement(imageFile);
          }
        }
        File[] imageFiles = new File[vector.size()];
        vector.copyInto(imageFiles);
        setTargetFiles(imageFiles);
      } catch (NullPointerException ex) {
        System.err.println(res.getString("could_not_open_file") + file.getPath());
      } catch (IOException ex) {
        System.err.println(res.getString("could_not_read_file") + file.getPath());
      }
    }
    return;
  }

  /**
   * Writes the target list as one path per line, using the platform line separator, which is the
   * format loadFile reads back. Both choosers start in the saved directory, not in the one the
   * file list is currently showing.
   */
  private void saveFile() {
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setCurrentDirectory(new File(Gloria.slideShowOptions.getCurrentDirectory()));
    int returnValue = fileChooser.showSaveDialog(null);
    File file = fileChooser.getSelectedFile();
    if (file != null && returnValue != JFileChooser.CANCEL_OPTION) {
      File[] imageFiles = getTargetFiles();
      try (FileWriter writer = new FileWriter(file)) {
        for (int i = 0; i < imageFiles.length; i++) {
          writer.write(imageFiles[i].getPath() + System.getProperty("line.separator"));
        }
      } catch (NullPointerException ex) {
        System.err.println(res.getString("could_not_open_file") + file.getPath());
      } catch (IOException ex) {
        System.err.println(res.getString("could_not_write_file") + file.getPath());
      }
    }
    return;
  }

  /**
   * Checks the buttons in a fixed order; with none selected, the result is NO_SORT, the same code
   * the no-sort button stands for.
   */
  private int getSortMode() {
    if (nameForward.isSelected())  return SlideShowOptions.NAME_FORWARD;
    if (nameBackward.isSelected()) return SlideShowOptions.NAME_BACKWARD;
    if (dateForward.isSelected())  return SlideShowOptions.DATE_FORWARD;
    if (dateBackward.isSelected()) return SlideShowOptions.DATE_BACKWARD;
    if (random.isSelected())       return SlideShowOptions.RANDOM;
    else                           return SlideShowOptions.NO_SORT;
  }

  /**
   * Sorts the array taken from the target list in place, then replaces the list with it. NO_SORT
   * returns early and leaves the list untouched. A code that matches no case skips the switch and
   * re-sets the list in its current order.
   */
  private void sort(int sortMode) {
    File[] imageFiles = getTargetFiles();
    if (sortMode == SlideShowOptions.NO_SORT) {
      return;
    }
    switch(sortMode) {
    case SlideShowOptions.NAME_FORWARD:
      Arrays.sort(imageFiles, new FileNameComparator());
      break;
    case SlideShowOptions.NAME_BACKWARD:
      Arrays.sort(imageFiles, new InverseFileNameComparator());
      break;
    case SlideShowOptions.DATE_FORWARD:
      Arrays.sort(imageFiles, new FileDateComparator());
      break;
    case SlideShowOptions.DATE_BACKWARD:
      Arrays.sort(imageFiles, new InverseFileDateComparator());
      break;
    case SlideShowOptions.RANDOM:
      // Arrays.asList is a view backed by the array, so shuffle reorders imageFiles itself, and
      // toArray copies that same order back into it.
      List list = Arrays.asList(imageFiles);
      Collections.shuffle(list);
      list.toArray(imageFiles);
      break;
    }

    dualFileList.removeRightItems();
    dualFileList.setRightItems(imageFiles);
    return;
  }
}
