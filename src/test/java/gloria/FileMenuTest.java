/*
 * Exercises the File menu and canvas printing of a running Gloria frame. It covers opening through
 * a file chooser, loading by suffix, and warnings for unsupported or broken files. It also covers
 * saving, the save-as overwrite prompt and printing one page. Dialogs that block are answered by
 * handlers registered before the click that opens them, and each handler's done call comes after
 * that click.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import adventure.XorImageCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileMenuTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void openShowsACodecFilterPerSuffixAndAPreviewThenLoads() throws Throwable {
        File image = image("open.gif", 30, 20);
        GloriaFrame frame = frame(null);
        Set descriptions = new HashSet();
        boolean[] previewed = new boolean[1];
        // The chooser records every filter description and selects the fixture. It switches the
        // preview on through the accessory check box and checks that an icon appears before
        // approving.
        Handler chooser = handle(holding(JFileChooser.class), w -> {
            JFileChooser fc = find(w, JFileChooser.class, c -> true);
            for (FileFilter filter : fc.getChoosableFileFilters())
                descriptions.add(filter.getDescription());
            fc.setSelectedFile(image);
            find(fc.getAccessory(), JCheckBox.class, c -> true).doClick();
            previewed[0] = find(fc.getAccessory(), ImagePreviewer.class, c -> true).getIcon() != null;
            fc.approveSelection();
        });
        click(item(frame, "menu_open"));
        chooser.done();
        assertTrue(descriptions.containsAll(Set.of("GIF Files (*.gif)", "JPG Files (*.jpg)", "JPEG Files (*.jpeg)")));
        assertTrue(previewed[0]);
        // Loading remembers the file's path in the frame and its folder as the current directory
        // in the options.
        assertEquals(image.getPath(), frame.getImageFilePath());
        assertEquals(dir.getPath(), Gloria.options.getCurrentDirectory());
    }

    @Test
    public void gifAndJpegLoadWithTheirSizes() throws Exception {
        GloriaFrame frame = frame(image("size.gif", 30, 20));
        assertEquals(new Dimension(30, 20), frame.getCurrentImageSize());
        edt(() -> {
            // The upper-case JPG suffix still has to load, giving 40 x 25.
            frame.loadImage(image("size.JPG", 40, 25));
            return null;
        });
        assertEquals(new Dimension(40, 25), frame.getCurrentImageSize());
    }

    @Test
    public void unknownSuffixAndUnreadableFilesWarn() throws Throwable {
        GloriaFrame frame = frame(null);
        // A .bmp suffix has no codec, so loading warns with the unsupported message; the file is
        // never created.
        assertEquals(text("unsupported_image_format"), warning(() -> {
            frame.loadImage(new File(dir, "image.bmp"));
            return null;
        }));
        for (String name : new String[] {"broken.jpg", "broken.gif"}) {
            File file = new File(dir, name);
            // Each broken file holds plain text under an image suffix, so loading fails and the
            // frame is left with its product title and no image.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("no picture");
            }
            assertTrue(warning(() -> {
                frame.loadImage(file);
                return null;
            }).endsWith(text("failed_to_load_image")));
            assertEquals(text("product"), frame.getTitle());
            assertFalse(frame.isImageAvailable());
        }
    }

    @Test
    public void saveWritesTheEditsAndSaveAsAsksBeforeOverwriting() throws Throwable {
        File image = image("save.jpg", 30, 20);
        File other = image("other.jpg", 30, 20);
        GloriaFrame frame = frame(image);
        click(item(frame, "menu_rotate_left"));
        click(item(frame, "menu_save"));
        // Rotating left makes the image 20 wide, so a width of 20 read back through the JPEG codec
        // shows that save wrote the edit.
        assertEquals(20, ((GloriaCodec) Gloria.codecs.get("jpg")).getImage(image.getPath()).getWidth());

        // other.jpg already exists, so save-as asks to overwrite: NO keeps its width of 30, and
        // YES writes the 20-wide image.
        for (int answer : new int[] {JOptionPane.NO_OPTION, JOptionPane.YES_OPTION}) {
            Handler chooser = chooser(other);
            assertEquals(text("overwrite"), answer(press(item(frame, "menu_save_as")), answer));
            chooser.done();
            int width = ((GloriaCodec) Gloria.codecs.get("jpg")).getImage(other.getPath()).getWidth();
            assertEquals(answer == JOptionPane.YES_OPTION ? 20 : 30, width);
        }
        // After the accepted save-as the frame points at the new file.
        assertEquals(other.getPath(), frame.getImageFilePath());
    }

    @Test
    public void gifSavingIsNotSupported() throws Throwable {
        GloriaFrame frame = frame(image("nosave.gif", 30, 20));
        // The GIF codec cannot save, so save warns instead.
        assertTrue(warning(press(item(frame, "menu_save"))).startsWith(text("saving_is_not_supported")));
    }

    @Test
    public void canvasPrintsTheImageOnPageZeroOnly() throws Exception {
        GloriaFrame frame = frame(image("print.gif", 30, 20));
        Printable canvas = find(frame, XorImageCanvas.class, c -> true);
        PageFormat format = new PageFormat();
        // A TYPE_INT_RGB buffer starts black, so page pixels outside the printed image stay black;
        // x + 31 lies past the 30-pixel width.
        BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        int x = (int) format.getImageableX(), y = (int) format.getImageableY();
        assertEquals(Printable.PAGE_EXISTS, canvas.print(page.getGraphics(), format, 0));
        assertEquals(Color.red, new Color(page.getRGB(x + 1, y + 1)));
        assertEquals(Color.white, new Color(page.getRGB(x + 20, y + 15)));
        assertEquals(Color.black, new Color(page.getRGB(x + 31, y + 1)));
        // Only page 0 exists.
        assertEquals(Printable.NO_SUCH_PAGE, canvas.print(page.getGraphics(), format, 1));
    }
}
