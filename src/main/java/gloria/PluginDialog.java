/*
 * Lists the loaded plug-ins in a dialog with one PluginPanel tab for codecs and one for filters,
 * both built from the shared Gloria collections when the dialog is constructed. Labels come from
 * the gloria.Resources bundle, and both OK and the window's close button dispose the dialog.
 */
package gloria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class PluginDialog extends JDialog {
    /**
     * Looked up for the default locale at construction, so the labels follow whatever locale is
     * current at that moment.
     */
    private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

    private JPanel panel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JTabbedPane tabbedPane = new JTabbedPane();
    private JPanel buttonPanel = new JPanel();
    private JButton button = new JButton();

    public PluginDialog(Frame frame, boolean modal) {
        super(frame, modal);
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // The map values are copied into a HashSet so that equal codec entries appear only once;
        // the tab then lists them in no particular order.
        AbstractCollection c = new HashSet(Gloria.codecs.values());
        PluginPanel codecPanel = new PluginPanel((PluginInfo[])c.toArray(new PluginInfo[0]));
        // Filters keep the collection's own iteration order; because each panel keeps its own
        // array, later changes to Gloria's collections do not reach a dialog that is already open.
        PluginPanel filterPanel = new PluginPanel((PluginInfo[])Gloria.filters.toArray(new PluginInfo[0]));

        setTitle(res.getString("loaded_plug_ins"));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel.setLayout(borderLayout1);
        button.setText(res.getString("OK"));
        button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    dispose();
                }
            });

        getContentPane().add(panel);
        panel.add(tabbedPane, BorderLayout.CENTER);
        tabbedPane.add(codecPanel, res.getString("codec"));
        tabbedPane.add(filterPanel, res.getString("filter"));

        panel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(button, null);
    }
}
