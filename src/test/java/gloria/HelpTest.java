/*
 * Checks the help features of a Gloria frame: the readme shown by the help tool bar button, the
 * Japanese readme, searching the how-to-use text, and the version dialog. Each dialog is found
 * once it opens. Its contents are read on the event thread, where they can still change.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void helpButtonShowsTheReadme() throws Exception {
        GloriaFrame frame = frame(null);
        click(find(frame.getToolBar(), JButton.class, b -> text("help").equals(b.getToolTipText())));
        GloriaAboutDialog dialog = (GloriaAboutDialog) await(w -> w instanceof GloriaAboutDialog);
        JEditorPane page = find(dialog, JEditorPane.class, p -> true);
        // The editor pane may still be loading its page, so the test waits for text before reading
        // it.
        until(() -> page.getDocument().getLength() > 0);
        String content = edt(() -> page.getDocument().getText(0, page.getDocument().getLength()));
        assertTrue(content, content.contains("Gloria is an image viewer."));
        assertTrue(page.getPage().toString().endsWith("doc/readme_en.html"));
        // Activating a link to the #view anchor must move the pane to that fragment of the same
        // page.
        edt(() -> {
            page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED,
                    new URL(page.getPage(), "#view")));
            return null;
        });
        assertTrue(page.getPage().toString().endsWith("doc/readme_en.html#view"));
    }

    @Test
    public void japaneseReadmeIsReadAsIso2022Jp() throws Exception {
        // Both the JVM default and the options switch to Japanese only while the dialog is built.
        // The finally block restores English so that later cases are unaffected.
        Locale.setDefault(Locale.JAPANESE);
        Gloria.options.setLocale(Locale.JAPANESE);
        GloriaAboutDialog dialog;
        try {
            dialog = edt(() -> new GloriaAboutDialog(null, false));
        } finally {
            Locale.setDefault(Locale.ENGLISH);
            Gloria.options.setLocale(Locale.ENGLISH);
        }
        JEditorPane page = find(dialog, JEditorPane.class, p -> true);
        until(() -> page.getDocument().getLength() > 0);
        String content = edt(() -> page.getDocument().getText(0, page.getDocument().getLength()));
        // Readable Japanese here shows that the page's encoding was honoured.
        assertTrue(content, content.contains("Gloriaは画像ビューアです。"));
    }

    @Test
    public void howToUseShowsTheHelpAndSearchStepsThroughTheMatches() throws Exception {
        GloriaFrame frame = frame(null);
        click(item(frame, "menu_how_to_use"));
        GloriaHelpDialog dialog = (GloriaHelpDialog) await(w -> w instanceof GloriaHelpDialog);
        JTextArea help = find(dialog, JTextArea.class, t -> true);
        String text = help.getText();
        assertTrue(text.startsWith("How to Use Gloria"));
        find(dialog, JTextField.class, f -> true).setText("Rotate");
        JButton search = (JButton) button(dialog, text("search"));
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            click(search);
            starts.add(help.getSelectionStart());
            assertEquals("Rotate", help.getSelectedText());
            // Each match is selected and its highlight shown while focus stays elsewhere.
            assertTrue(help.getCaret().isSelectionVisible() && !help.isFocusOwner());
        }
        // The check for no third match matters, because the expected start-over on the third press
        // depends on there being exactly two.
        int first = text.indexOf("Rotate"), second = text.indexOf("Rotate", first + 1);
        assertEquals(-1, text.indexOf("Rotate", second + 1));
        // the third press finds no more and starts over, so the fourth selects the first again
        assertEquals(List.of(first, second, second, first), starts);
    }

    @Test
    public void versionInformationShowsIconProductVersionAndCopyright() throws Throwable {
        GloriaFrame frame = frame(null);
        List<String> labels = new ArrayList<>();
        Icon[] icon = new Icon[1];
        Handler dialog = handle(w -> w instanceof GloriaVersionDialog, w -> {
            // add returns true for each new text, so the predicate is false for every label; the
            // search walks them all just to collect their texts.
            find(w, JLabel.class, l -> !labels.add(l.getText()));
            icon[0] = find(w, JLabel.class, l -> l.getIcon() != null).getIcon();
            button(w, text("OK")).doClick();
        });
        click(item(frame, "menu_version"));
        dialog.done();
        assertTrue(labels.containsAll(List.of("Gloria  Version 0.31", text("copyright"), text("rights"))));
        // The product icon is 32 pixels wide.
        assertEquals(32, icon[0].getIconWidth());
    }
}
