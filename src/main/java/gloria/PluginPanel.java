/*
 * Shows a list of plug-in names on the left and, after a mouse click on one, its details in a
 * read-only text area on the right. The array given to the constructor is both the list's data and
 * the lookup table for clicks, so list row i maps to plugins[i]. PluginListCellRenderer draws each
 * entry by its name, and PluginListListener passes the clicked entry to showInformation, which
 * adds codec-specific lines for GloriaCodec instances.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class PluginPanel extends JPanel {
    private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

    private BorderLayout borderLayout1 = new BorderLayout();
    private JScrollPane scrollPane2 = new JScrollPane();
    private JTextArea textArea = new JTextArea();
    private JList list = new JList();
    private JScrollPane scrollPane1 = new JScrollPane();

    /**
     * Kept so the click handler can map a list row back to its PluginInfo; its order must match
     * the list data.
     */
    private PluginInfo[] plugins;

    public PluginPanel(PluginInfo[] plugins) {
        this.plugins = plugins;

        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(borderLayout1);
        scrollPane1.setPreferredSize(new Dimension(160, 240));
        textArea.setBackground(Color.lightGray);
        textArea.setBorder(null);
        textArea.setEditable(false);
        scrollPane2.setBorder(BorderFactory.createLoweredBevelBorder());
        scrollPane2.setPreferredSize(new Dimension(320, 240));

        add(scrollPane2, BorderLayout.CENTER);
        add(scrollPane1, BorderLayout.WEST);
        scrollPane1.getViewport().add(list, null);
        scrollPane2.getViewport().add(textArea, null);

        list.setCellRenderer(new PluginListCellRenderer());
        list.addMouseListener(new PluginListListener(this));
        // The list shows these objects in array order, which is what keeps the listener's indices
        // valid.
        list.setListData(plugins);
    }

    /**
     * Rebuilds the text from scratch on each click; each value follows a localized label from the
     * bundle and is followed by a blank line.
     */
    private void showInformation(PluginInfo info) {
        textArea.setText("");

        textArea.append(res.getString("Description"));
        textArea.append(info.getDescription() + "\n\n");
        textArea.append(res.getString("Version"));
        textArea.append(info.getVersion() + "\n\n");
        textArea.append(res.getString("Author"));
        textArea.append(info.getAuthor() + "\n\n");
        textArea.append(res.getString("Comment"));
        textArea.append(info.getComment() + "\n\n");

        if(info instanceof GloriaCodec) {
            GloriaCodec codec = (GloriaCodec)info;
            textArea.append(res.getString("relevant_extension"));

            String[] extensions = codec.getExtensions();
            // Each extension gets a trailing space, so extensions gif and jpg print as "gif jpg "
            // on one line.
            for(int i = 0; i < extensions.length; i ++) {
                textArea.append(extensions[i] + " ");
            }

            textArea.append("\n\n");

            String str;
            if(codec.supportsLoad()) {
                str = res.getString("able");
            } else {
                str = res.getString("unable");
            }

            // Load and save ability share one line; with the English bundle, for example, it reads
            // Loading: YES  Saving: NO.
            textArea.append(res.getString("loading_ability") + str + "  ");

            if(codec.supportsSave()) {
                str = res.getString("able");
            } else {
                str = res.getString("unable");
            }

            textArea.append(res.getString("saving_ability") + str + "\n");
        }
    }

    /**
     * A single JLabel is reused for every row, so each call resets text, colours and border to
     * keep values from the previous row from carrying over.
     */
    class PluginListCellRenderer extends JLabel implements ListCellRenderer {

        public PluginListCellRenderer() {
            // Without this the per-row background colour would not be painted, because a JLabel is
            // transparent by default.
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(((PluginInfo)value).getName());

            setBackground(isSelected ?
                          UIManager.getColor("textHighlight") :
                          Color.white);

            setForeground(isSelected ?
                          UIManager.getColor("textHighlightText") :
                          UIManager.getColor("textText"));
            setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

            return this;
        }
    }

    /**
     * A static nested class that reaches the panel's private list and plugins through the stored
     * reference, which Java allows within the same top-level class.
     */
    static class PluginListListener extends MouseAdapter {
        final PluginPanel panel;

        PluginListListener(PluginPanel panel) {
            this.panel = panel;
        }

        public void mouseClicked(MouseEvent e) {
            Point p = e.getPoint();
            // locationToIndex returns the nearest row even for a click below the last entry and -1
            // only when the list is empty. Only mouse clicks update the text; moving the selection
            // with the keyboard does not.
            int index = panel.list.locationToIndex(p);
            if(index != -1) {
                panel.showInformation(panel.plugins[index]);
            }
        }
    }
}
