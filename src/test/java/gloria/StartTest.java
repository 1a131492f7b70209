/*
 * Starts Gloria once for the class with an options file already in place, then checks what
 * start-up produced: the chosen language, the codecs and filters found in the installed directory,
 * a frame opened from an image path given as a command-line argument, and options that survive a
 * save and reload.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void languagePropertySwitchesAndSavesTheLanguage() throws Exception {
        // The options file that start writes names Japanese, so English here means the language
        // was switched at start-up; getting English again after loadAllOptions shows the Japanese
        // in the file was replaced.
        assertEquals(Locale.ENGLISH, Gloria.options.getLocale());
        assertEquals("en", Locale.getDefault().getLanguage());
        GloriaUtilities.loadAllOptions();
        assertEquals(Locale.ENGLISH, Gloria.options.getLocale());
    }

    @Test
    public void pluginsLoadFromTheInstalledDirectory() {
        // The codec keys are file suffixes, so exactly these three must be registered: no more and
        // no fewer.
        assertEquals(new HashSet(Arrays.asList("gif", "jpg", "jpeg")), Gloria.codecs.keySet());
        TreeSet names = new TreeSet();
        for (Object filter : Gloria.filters)
            names.add(((GloriaFilter) filter).getName());
        // Both sides are TreeSets, so the filter names are compared without regard to the order
        // Gloria.filters holds them in.
        assertEquals(new TreeSet(Arrays.asList("Negative", "Blur", "Brighten", "Darken",
                "Edge Detection", "Grayscale", "Sharpen")), names);
    }

    @Test
    public void imageOnTheCommandLineOpensInAFrameWithItsToolBar() throws Exception {
        File image = image("start.jpg", 30, 20);
        // Constructing Gloria with a path stands for a command-line start, and it runs on the
        // event thread like the rest of the Swing work.
        edt(() -> new Gloria(image.getPath()));
        GloriaFrame frame = null;
        // Only a showing GloriaFrame counts, and where several show, the last one in
        // Frame.getFrames order is kept.
        for (Frame f : Frame.getFrames())
            if (f instanceof GloriaFrame && f.isShowing())
                frame = (GloriaFrame) f;
        assertEquals(image.getPath(), frame.getImageFilePath());
        assertEquals(new Dimension(30, 20), frame.getCurrentImageSize());
        JToolBar toolBar = frame.getToolBar();
        int buttons = 0;
        // Only JButtons are counted, so other toolbar components are skipped; each counted button
        // must also carry an icon.
        for (int i = 0; i < toolBar.getComponentCount(); i++)
            if (toolBar.getComponent(i) instanceof JButton) {
                assertNotNull(((JButton) toolBar.getComponent(i)).getIcon());
                buttons++;
            }
        assertEquals(10, buttons);
    }

    @Test
    public void optionsAreSavedAndReadBack() throws Exception {
        Gloria.options.setScaleHint(Image.SCALE_SMOOTH);
        Gloria.slideShowOptions.setInterval(3);
        GloriaUtilities.saveAllOptions();
        // Fresh defaults replace both static option objects before reloading, so the asserted
        // values can only have come back from the saved file.
        Gloria.options = new GloriaOptions();
        Gloria.slideShowOptions = new SlideShowOptions();
        GloriaUtilities.loadAllOptions();
        assertEquals(Image.SCALE_SMOOTH, Gloria.options.getScaleHint());
        assertEquals(3, Gloria.slideShowOptions.getInterval());
    }
}
