/*
 * Checks the slide-show dialog's sorting, interval field, list files and folder browsing, then
 * runs manual and timed shows in the frame and in full screen. The fixtures a, b and c differ in
 * name, suffix, width and modification time, so each sort order gives a distinct list. Dialogs are
 * built with removeRightItems called before their targets are set. Timed shows are ended and then
 * awaited until the show thread is gone and the frame has its menu and tool bar back.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import adventure.DualFileList;
import adventure.XorImageCanvas;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;

public class SlideShowTest {
    static File a, b, c;

    @BeforeClass
    public static void setUp() throws Exception {
        start();
        a = image("a.gif", 30, 20);
        b = image("b.jpg", 40, 20);
        c = image("c.gif", 50, 20);
        // The times make date order b, c, a, unlike name order a, b, c.
        b.setLastModified(1000000000000L);
        c.setLastModified(1100000000000L);
        a.setLastModified(1200000000000L);
    }

    /**
     * Builds the dialog on the event thread with files as its only targets.
     */
    static SlideShowDialog dialog(File... files) throws Exception {
        return edt(() -> {
            SlideShowDialog dialog = new SlideShowDialog(null, false);
            find(dialog, DualFileList.class, l -> true).removeRightItems();
            dialog.setTargetFiles(files);
            return dialog;
        });
    }

    /** Runs a slide show of the files from the frame's menu, set up by the action. */
    static void show(GloriaFrame frame, Consumer<SlideShowDialog> setup, File... files) throws Throwable {
        Handler dialog = handle(w -> w instanceof SlideShowDialog, w -> {
            find(w, DualFileList.class, l -> true).removeRightItems();
            ((SlideShowDialog) w).setTargetFiles(files);
            // no_sort is clicked first, so the show follows the given order unless the setup picks
            // another.
            button(w, text("no_sort")).doClick();
            setup.accept((SlideShowDialog) w);
            button(w, text("OK")).doClick();
        });
        click(item(frame, "menu_slide_show"));
        dialog.done();
    }

    @Test
    public void okSortsTheSelectedFiles() throws Exception {
        // Targets start as c, a, b, and the chosen order is applied when OK is pressed.
        Object[][] cases = {
            {"no_sort", List.of(c, a, b)},
            {"name_order", List.of(a, b, c)},
            {"inverse_name_order", List.of(c, b, a)},
            {"date_order", List.of(b, c, a)},
            {"inverse_date_order", List.of(a, c, b)},
        };
        for (Object[] sort : cases) {
            SlideShowDialog dialog = dialog(c, a, b);
            click(button(dialog, text((String) sort[0])));
            click(button(dialog, text("OK")));
            assertEquals((String) sort[0], sort[1], Arrays.asList(dialog.getTargetFiles()));
        }
        SlideShowDialog dialog = dialog(c, a, b);
        click(button(dialog, text("random")));
        click(button(dialog, text("OK")));
        // random only has to keep the same three files, in any order, and store RANDOM in the
        // options.
        assertEquals(Set.of(a, b, c), new HashSet(Arrays.asList(dialog.getTargetFiles())));
        assertEquals(SlideShowOptions.RANDOM, Gloria.slideShowOptions.getSortMode());
    }

    @Test
    public void intervalFieldTakesZeroToTen() throws Exception {
        SlideShowDialog dialog = dialog();
        // The interval field is told apart as the text field with two columns.
        JTextField field = find(dialog, JTextField.class, f -> f.getColumns() == 2);
        JSlider slider = find(dialog, JSlider.class, s -> true);
        for (String text : new String[] {"7", "11", "-1", "x", "", "0", "10"}) {
            int before = slider.getValue();
            edt(() -> {
                field.setText(text);
                field.postActionEvent();
                return null;
            });
            // Only whole numbers from 0 to 10 move the slider; 11, -1, x and an empty field leave
            // it where it was.
            int expected = text.matches("7|0|10") ? Integer.parseInt(text) : before;
            assertEquals(text, expected, slider.getValue());
        }
    }

    @Test
    public void slideShowFileHoldsOnePathALine() throws Throwable {
        File list = new File(dir, "show.txt");
        SlideShowDialog dialog = dialog(a, b);
        choose(button(dialog, text("save")), list);
        // Save writes each target path on its own line.
        assertEquals(List.of(a.getPath(), b.getPath()), Files.readAllLines(list.toPath()));

        // A path to a file that does not exist is appended. Opening the list adds a and b after c
        // and leaves the missing file out.
        try (FileWriter writer = new FileWriter(list, true)) {
            writer.write(new File(dir, "gone.gif").getPath() + "\n");
        }
        dialog = dialog(c);
        choose(button(dialog, text("open")), list);
        assertEquals(List.of(c, a, b), Arrays.asList(dialog.getTargetFiles()));
    }

    @Test
    public void fileListBrowsesFoldersAndAddsOnlyImages() throws Exception {
        File folder = new File(dir, "folder");
        new File(folder, "sub").mkdirs();
        new File(folder, "notes.txt").createNewFile();
        Files.copy(a.toPath(), new File(folder, "x.gif").toPath());
        SlideShowDialog dialog = dialog();
        DualFileList list = find(dialog, DualFileList.class, l -> true);
        JTextField field = find(list, JTextField.class, f -> true);
        edt(() -> {
            field.setText(folder.getPath());
            field.postActionEvent();
            return null;
        });
        // Entering a folder lists its parent first, then its subfolders and images; notes.txt is
        // left out.
        assertEquals(dir, dialog.getSourceFiles()[0]);
        assertEquals(Set.of(dir, new File(folder, "sub"), new File(folder, "x.gif")),
                new HashSet(Arrays.asList(dialog.getSourceFiles())));
        // The >> button moves only the image, so the parent and the subfolder stay behind.
        click(button(list, ">>"));
        assertEquals(List.of(new File(folder, "x.gif")), Arrays.asList(dialog.getTargetFiles()));

        JList left = find(list, JList.class, l -> true);
        int sub = Arrays.asList(dialog.getSourceFiles()).indexOf(new File(folder, "sub"));
        edt(() -> {
            Point p = left.indexToLocation(sub);
            // A double click, with a click count of 2, on the subfolder enters it. The subfolder
            // is empty, so it lists only its parent.
            left.dispatchEvent(new MouseEvent(left, MouseEvent.MOUSE_CLICKED, 0, 0, p.x + 2, p.y + 2, 2, false, MouseEvent.BUTTON1));
            return null;
        });
        assertEquals(new File(folder, "sub").getPath(), list.getDirectory());
        assertEquals(List.of(folder), Arrays.asList(dialog.getSourceFiles()));
    }

    /**
     * Finds the button whose action command is the localized text for key.
     */
    static AbstractButton command(Container bar, String key) {
        return find(bar, AbstractButton.class, x -> text(key).equals(x.getActionCommand()));
    }

    @Test
    public void manualShowSwapsInItsToolBarAndWraps() throws Throwable {
        GloriaFrame frame = frame(null);
        show(frame, d -> button(d, text("manual")).doClick(), a, b, c);
        // During a manual show the menu bar is removed and a second tool bar of five buttons
        // appears.
        assertNull(frame.getJMenuBar());
        JToolBar bar = find(frame.getContentPane(), JToolBar.class, t -> t != frame.getToolBar());
        assertEquals(5, bar.getComponentCount());
        assertEquals(a.getPath(), frame.getImageFilePath());
        // Navigation wraps: previous from a goes to c, and next from c goes back to a.
        Object[][] steps = {{"previous", c}, {"next", a}, {"next", b}, {"last", c}, {"next", a}, {"first", a}};
        for (Object[] step : steps) {
            click(command(bar, (String) step[0]));
            assertEquals((String) step[0], ((File) step[1]).getPath(), frame.getImageFilePath());
        }
        click(command(bar, "quit"));
        // quit brings back the menu bar and leaves the frame's own tool bar as the only one.
        assertNotNull(frame.getJMenuBar());
        assertSame(frame.getToolBar(), find(frame.getContentPane(), JToolBar.class, t -> true));
    }

    @Test
    public void autoShowRunsThroughTheFilesInTheFrame() throws Throwable {
        GloriaFrame frame = frame(null);
        show(frame, d -> {
            button(d, text("constant_interval")).doClick();
            find(d, JSlider.class, s -> true).setValue(0);
            button(d, text("loop")).setSelected(false);
            button(d, text("fullscreen")).setSelected(false);
        }, a, b);
        // An interval of 0 with no loop runs straight to the last file, b, and ends, bringing the
        // menu bar back.
        until(() -> frame.getJMenuBar() != null && b.getPath().equals(frame.getImageFilePath()));
    }

    /** Shows each file for a second, over and over, in full screen or in the frame. */
    static Consumer<SlideShowDialog> looping(boolean fullscreen) {
        return d -> {
            button(d, text("constant_interval")).doClick();
            find(d, JSlider.class, s -> true).setValue(1);
            button(d, text("loop")).setSelected(true);
            button(d, text("fullscreen")).setSelected(fullscreen);
        };
    }

    /** Starts a looping show of a and b in a new frame, waiting for its first image. */
    static GloriaFrame showInFrame() throws Throwable {
        GloriaFrame frame = frame(null);
        show(frame, looping(false), a, b);
        until(() -> frame.getImageFilePath() != null);
        return frame;
    }

    /** Waits until the show's thread has ended and the frame has its menu and tool bar back. */
    static void over(GloriaFrame frame) throws Exception {
        // Besides the menu and tool bar being back, the show counts as over only when no live
        // thread has a SlideShowThread frame on its stack.
        until(() -> frame.getJMenuBar() != null && frame.getToolBar().getParent() != null
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(f -> f.getClassName().equals(SlideShowThread.class.getName())));
    }

    @Test
    public void escapeOrADoubleClickOnTheImageEndsAShowInTheFrame() throws Throwable {
        GloriaFrame frame = showInFrame();
        // Escape pressed on the quit button must end the show, just as a double click on the image
        // does below.
        pressKey(button(frame.getContentPane(), text("quit")), KeyEvent.VK_ESCAPE);
        over(frame);

        GloriaFrame other = showInFrame();
        mouse(find(other, XorImageCanvas.class, c -> true), MouseEvent.MOUSE_CLICKED, 5, 5, 2);
        over(other);
    }

    @Test
    public void aSecondStopDoesNothing() throws Throwable {
        GloriaFrame frame = showInFrame();
        AbstractButton quit = button(frame.getContentPane(), text("quit"));
        // Both clicks run in one event-thread task, so the second reaches a show that is already
        // stopping.
        edt(() -> {
            quit.doClick();
            quit.doClick();
            return null;
        });
        over(frame);
    }

    @Test
    public void loopingFullScreenShowStopsOnAnyKey() throws Throwable {
        GloriaFrame frame = frame(null);
        FullScreenWindow window = frame.getFullScreenWindow();
        show(frame, looping(true), a, b);
        until(() -> window.isVisible());
        // Three seconds at one second per file runs past the end of a two-file list, so a window
        // still visible shows that the loop went on.
        Thread.sleep(3000);
        assertTrue("the show goes on past its last file", window.isVisible());
        // The show adds a key listener to the window and removes it when a key ends the show.
        assertEquals(2, window.getKeyListeners().length);
        pressKey(find(window.getContentPane(), JPanel.class, p -> true), KeyEvent.VK_A);
        over(frame);
        assertFalse(window.isVisible());
        assertEquals(1, window.getKeyListeners().length);
    }
}
