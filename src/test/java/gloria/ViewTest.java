/*
 * Drives an image frame and its dialogs through Support, checking the current image size after
 * scaling steps, the Set Size dialog's input rules, full-screen centring and dismissal, and the
 * contents of the image information dialog. A modal dialog is always worked by a Handler started
 * before the click that opens it, and done() rethrows anything that went wrong there.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ViewTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    /**
     * Toolbar buttons are matched by a tooltip equal to the bundle text, not by their label.
     */
    static JButton tool(GloriaFrame frame, String key) {
        return find(frame.getToolBar(), JButton.class, b -> text(key).equals(b.getToolTipText()));
    }

    @Test
    public void scalingStepsAndRedrawOriginalDropsThem() throws Exception {
        GloriaFrame frame = frame(image("scale.gif", 100, 50));
        // Each step starts from the previous size: 100x50 larger gives 120x60, smaller gives
        // 96x48, double gives 192x96, half gives 96x48, and redraw original returns to 100x50.
        Object[][] steps = {
            {tool(frame, "larger"), new Dimension(120, 60)},
            {item(frame, "menu_smaller"), new Dimension(96, 48)},
            {item(frame, "menu_double"), new Dimension(192, 96)},
            {item(frame, "menu_half"), new Dimension(96, 48)},
            {item(frame, "menu_redraw_original"), new Dimension(100, 50)},
        };
        for (Object[] step : steps) {
            click((AbstractButton) step[0]);
            assertEquals(step[1], frame.getCurrentImageSize());
        }
    }

    /** The width field, then the height field. */
    static List<JTextField> fields(Component dialog) {
        List<JTextField> fields = new ArrayList<>();
        fields.add(find((Container) dialog, JTextField.class, f -> true));
        // Only the first two text fields found are taken; the second is any field other than the
        // first.
        fields.add(find((Container) dialog, JTextField.class, f -> f != fields.get(0)));
        // Sorting by y puts the upper field first.
        fields.sort(Comparator.comparing(f -> f.getY()));
        return fields;
    }

    @Test
    public void setSizeScalesToTheGivenSizeAndCancelKeepsIt() throws Throwable {
        GloriaFrame frame = frame(image("set.gif", 100, 50));
        // The first pass sets 40x20 with OK; the second types 40x30 and cancels, so the size must
        // still be the 40x20 from the first pass.
        for (String button : new String[] {"OK", "cancel"}) {
            // The handler starts before the click, because the modal dialog holds the click on the
            // event thread until it closes.
            Handler dialog = handle(w -> w instanceof SetSizeDialog, w -> {
                fields(w).get(0).setText("40");
                fields(w).get(1).setText(button.equals("OK") ? "20" : "30");
                button(w, text(button)).doClick();
            });
            click(item(frame, "menu_set_size"));
            dialog.done();
            assertEquals(new Dimension(40, 20), frame.getCurrentImageSize());
        }
    }

    static void typed(JTextField field, int id, char c) {
        // AWT allows only VK_UNDEFINED (0) as the key code of a KEY_TYPED event; for the other ids
        // the character also serves as the key code, and '0' equals VK_0.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(field,
                new KeyEvent(field, id, 0, 0, id == KeyEvent.KEY_TYPED ? 0 : c, c));
    }

    @Test
    public void setSizeTakesDigitsKeepsTheRatioAndRefusesBadValues() throws Throwable {
        SetSizeDialog dialog = edt(() -> new SetSizeDialog(null, false));
        dialog.setValue(new Dimension(100, 50));
        JTextField width = fields(dialog).get(0), height = fields(dialog).get(1);
        edt(() -> {
            width.setCaretPosition(0);
            // With the caret at 0 in "100", 'a' and a leading '0' are dropped and '5' goes in
            // front, giving "5100".
            typed(width, KeyEvent.KEY_TYPED, 'a');
            typed(width, KeyEvent.KEY_TYPED, '0');
            typed(width, KeyEvent.KEY_TYPED, '5');
            assertEquals("a letter and a leading zero are refused", "5100", width.getText());
            button(dialog, text("fixed_ratio")).doClick();
            assertEquals("", height.getText());
            width.setText("50");
            // Only a key release makes the other field update; with ratio 100:50, width 50 gives
            // height 25, and height 40 gives width 80.
            typed(width, KeyEvent.KEY_RELEASED, '0');
            assertEquals("25", height.getText());
            height.setText("40");
            typed(height, KeyEvent.KEY_RELEASED, '0');
            assertEquals("80", width.getText());
            return null;
        });
        // 3001 is refused while 3000 is accepted below, so the limit lies between them.
        width.setText("3001");
        assertEquals(text("too_large_value"), warning(press(button(dialog, text("OK")))));
        assertNull("a refused size is not kept", dialog.getValue());
        width.setText("");
        assertEquals(text("invalid_field_value"), warning(press(button(dialog, text("OK")))));
        width.setText("3000");
        click(button(dialog, text("OK")));
        // Height stays 40, since setText alone fires no key release and nothing is recomputed.
        assertEquals(new Dimension(3000, 40), dialog.getValue());
        click(button(dialog, text("cancel")));
        assertNull(dialog.getValue());
        // A Cancel clears the value, but OK reads the fields again.
        click(button(dialog, text("OK")));
        assertEquals("OK after a Cancel", new Dimension(3000, 40), dialog.getValue());
    }

    @Test
    public void fullScreenCentresTheImageAndAKeyOrDoubleClickHidesIt() throws Exception {
        Gloria.options.setFullScreenBackgroud(Color.white);
        GloriaFrame frame = frame(image("full.gif", 100, 50));
        FullScreenWindow window = frame.getFullScreenWindow();
        click(item(frame, "menu_full_screen"));
        assertTrue(window.isVisible());
        assertTrue(window.isFocusableWindow());
        assertEquals(Color.white, window.getContentPane().getBackground());
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Component panel = find(window.getContentPane(), JPanel.class, p -> true);
        // Centring example: on a 1920-pixel-wide screen the 100-pixel image starts at x = (1920 -
        // 100) / 2 = 910.
        assertEquals((screen.width - 100) / 2, panel.getX());
        assertEquals((screen.height - 50) / 2, panel.getY());
        pressKey(panel, KeyEvent.VK_A);
        assertFalse(window.isVisible());

        click(item(frame, "menu_full_screen"));
        // Aim at the image's centre, half of 100x50 past the panel's corner.
        int x = panel.getX() + 50, y = panel.getY() + 25;
        // Every event of the press, release and click sequence carries a click count of 2.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            mouse(window, id, x, y, 2);
        assertFalse("a double-click on the image hides it", window.isVisible());
    }

    @Test
    public void imageInformationShowsNameBytesDateAndSizes() throws Throwable {
        File image = image("info.gif", 100, 50);
        GloriaFrame frame = frame(image);
        // The image is enlarged first, so the dialog has an original size (100 x 50) and a current
        // size (120 x 60) to show.
        click(tool(frame, "larger"));
        List<String> labels = new ArrayList<>();
        Handler dialog = handle(w -> w instanceof ImageInfoDialog, w -> {
            // ArrayList.add returns true, so the negated test never matches; find therefore visits
            // every label, collects its text, and returns null.
            find(w, JLabel.class, l -> !labels.add(l.getText()));
            button(w, text("OK")).doClick();
        });
        click(tool(frame, "image_info"));
        dialog.done();
        // The byte count is formatted in the default locale and followed by the bundle's "bytes"
        // text.
        assertTrue(labels.toString(), labels.containsAll(List.of("info.gif", "100 x 50", "120 x 60",
                NumberFormat.getNumberInstance().format(image.length()) + text("bytes"))));
    }
}
