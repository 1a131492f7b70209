/*
 * Gives a JFileChooser a preview area that shows the chooser's selected file in an ImagePreviewer,
 * but only while the Preview check box is ticked. Ticking the box registers ChooserListener on the
 * chooser and displays the current selection. Unticking it removes the listener and clears the
 * previewer, so no previews are drawn while the box is off.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class PreviewPanel extends JPanel {
    private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

    private JFileChooser fileChooser;
    private BorderLayout borderLayout = new BorderLayout();
    private JCheckBox checkBox = new JCheckBox();
    private ImagePreviewer previewer = new ImagePreviewer();
    /**
     * Held in a field so that the same instance that was added can be removed when the box is
     * unticked.
     */
    private PropertyChangeListener listener = new ChooserListener();
    private JPanel panel = new JPanel();
    private FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER, 0, 0);

    public PreviewPanel(JFileChooser chooser) {
        fileChooser = chooser;

        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(borderLayout);
        checkBox.setText(res.getString("preview"));
        checkBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if(e.getStateChange() == ItemEvent.SELECTED) {
                        fileChooser.addPropertyChangeListener(listener);
                        // Shows the file that is already selected when the box is ticked, since no
                        // property change fires for it; this value is null if nothing is selected
                        // yet.
                        previewer.display(fileChooser.getSelectedFile());
                    } else {
                        fileChooser.removePropertyChangeListener(listener);
                        previewer.clear();
                    }
                }
            });
        panel.setLayout(flowLayout1);
        add(checkBox, BorderLayout.SOUTH);
        // Fixes the preferred width at 150 pixels; the zero height leaves the height to the
        // enclosing layout.
        this.setPreferredSize(new Dimension(150, 0));
        panel.add(previewer, null);
        panel.setBorder(BorderFactory.createEtchedBorder());
        add(panel, BorderLayout.CENTER);
    }

    class ChooserListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            // Other chooser properties, such as directory changes, are ignored; the new value can
            // be null when the selection is cleared.
            if(evt.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
                File file = (File)evt.getNewValue();
                previewer.display(file);
            }
        }
    }
}
