/*
 * Checks the setup, plug-in and look-and-feel options of a Gloria frame. The setup case runs
 * cancel before OK, so that cancel can be checked against the defaults. The look-and-feel case
 * captures standard error to read the message printed when a look and feel cannot be loaded.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class OptionTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void setupKeepsTheChoicesOnlyOnOk() throws Throwable {
        GloriaFrame frame = frame(null);
        // Cancel runs first while the defaults still hold. OK then stores smooth scaling and a
        // white full-screen background.
        for (String button : new String[] {"cancel", "OK"}) {
            Handler dialog = handle(w -> w instanceof GloriaSetupDialog, w -> {
                button(w, text("smooth")).doClick();
                button(w, text("white")).doClick();
                button(w, text(button)).doClick();
            });
            click(item(frame, "menu_setup"));
            dialog.done();
            boolean ok = button.equals("OK");
            assertEquals(ok ? Image.SCALE_SMOOTH : Image.SCALE_DEFAULT, Gloria.options.getScaleHint());
            assertEquals(ok ? Color.white : Color.black, Gloria.options.getFullScreenBackground());
        }
    }

    /**
     * Clicks two pixels inside the cell at index and returns the description text area. A list
     * inside a scroll pane has a viewport and then the scroll pane as parents, so three getParent
     * steps reach the panel that holds both.
     */
    static String select(JList list, int index) throws Exception {
        return edt(() -> {
            Point p = list.indexToLocation(index);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, p.x + 2, p.y + 2, 1, false, MouseEvent.BUTTON1));
            return find(list.getParent().getParent().getParent(), JTextArea.class, t -> true).getText();
        });
    }

    @Test
    public void plugInDialogDescribesTheCodecsAndFilters() throws Exception {
        GloriaFrame frame = frame(null);
        click(item(frame, "menu_plugin"));
        PluginDialog dialog = (PluginDialog) await(w -> w instanceof PluginDialog);
        JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
        assertEquals(text("codec"), tabs.getTitleAt(0));
        assertEquals(text("filter"), tabs.getTitleAt(1));
        JList codecs = find((PluginPanel) tabs.getComponentAt(0), JList.class, l -> true);
        JList filters = find((PluginPanel) tabs.getComponentAt(1), JList.class, l -> true);
        // Two codecs and seven filters are listed.
        assertEquals(2, codecs.getModel().getSize());
        assertEquals(7, filters.getModel().getSize());
        for (int i = 0; i < 2; i++) {
            GloriaCodec codec = (GloriaCodec) codecs.getModel().getElementAt(i);
            String info = select(codecs, i);
            // Each codec's text starts with its description, then gives its author, its
            // space-joined extensions and whether it can save.
            assertTrue(info, info.startsWith(text("Description") + codec.getDescription()));
            assertTrue(info, info.contains(text("Author") + codec.getAuthor()));
            assertTrue(info, info.contains(text("relevant_extension") + String.join(" ", codec.getExtensions())));
            assertTrue(info, info.contains(text("saving_ability") + text(codec.supportsSave() ? "able" : "unable")));
        }
        PluginInfo filter = (PluginInfo) filters.getModel().getElementAt(0);
        // Filter text is each label and value followed by a blank line, with version 1.0.
        assertEquals(text("Description") + filter.getDescription() + "\n\n" + text("Version") + "1.0\n\n"
                + text("Author") + filter.getAuthor() + "\n\n" + text("Comment") + filter.getComment() + "\n\n",
                select(filters, 0));
        edt(() -> {
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void lookAndFeelMenuSwitchesOrSaysItCannot() throws Exception {
        GloriaFrame frame = frame(null);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is replaced so the failure message can be read, and the finally block
        // restores it even if a click throws.
        System.setErr(new PrintStream(out, true));
        try {
            click(labelled(frame, "Motif"));
            assertEquals("Motif", UIManager.getLookAndFeel().getID());
            click(labelled(frame, "Metal"));
            assertEquals("Metal", UIManager.getLookAndFeel().getID());
            click(labelled(frame, "Windows"));
        } finally {
            System.setErr(err);
        }
        // The Windows look and feel cannot load here, so Metal stays and the error names the class
        // that was tried.
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        assertTrue(out.toString().contains("Could not load LookAndFeel: com.sun.java.swing.plaf.windows.WindowsLookAndFeel"));
    }
}
