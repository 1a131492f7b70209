/*
 * Calls the codec and filter plug-ins directly and through the frame's Filter menu. Codecs are
 * taken from Gloria.codecs by suffix. Filters are applied by clicking the menu entry whose text
 * matches, usually after restoring the original image. Results are read back from the frame's
 * pixels.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;
import javax.swing.JMenu;

import org.junit.BeforeClass;
import org.junit.Test;

public class PluginTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void jpegCodecLoadsSavesAndLoadsBack() throws Exception {
        GloriaCodec codec = (GloriaCodec) Gloria.codecs.get("jpeg");
        // The jpeg and jpg keys map to the same codec object.
        assertSame(codec, Gloria.codecs.get("jpg"));
        BufferedImage image = codec.getImage(image("codec.jpg", 30, 20).getPath());
        assertEquals(BufferedImage.TYPE_INT_RGB, image.getType());
        // JPEG is lossy, so the red corner is only checked for a strong red component.
        assertTrue(new Color(image.getRGB(2, 2)).getRed() > 200);
        File copy = new File(dir, "copy.jpeg");
        codec.putImage(image, copy.getPath());
        image = codec.getImage(copy.getPath());
        assertEquals(new Dimension(30, 20), new Dimension(image.getWidth(), image.getHeight()));
    }

    @Test
    public void jpegCodecFailsOnAnythingButAJpeg() throws Exception {
        GloriaCodec codec = (GloriaCodec) Gloria.codecs.get("jpg");
        File png = new File(dir, "png.jpg");
        // PNG bytes under a .jpg name must fail to load, and an image with alpha must fail to save
        // as JPEG.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        assertThrows(Exception.class, () -> codec.getImage(png.getPath()));
        assertThrows(Exception.class, () -> codec.putImage(
                new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), new File(dir, "alpha.jpg").getPath()));
    }

    @Test
    public void gifCodecLoadsAndDoesNotSave() throws Exception {
        GloriaCodec codec = (GloriaCodec) Gloria.codecs.get("gif");
        BufferedImage image = codec.getImage(image("codec.gif", 30, 20).getPath());
        assertEquals(Color.red, new Color(image.getRGB(0, 0)));
        assertEquals(30, image.getWidth());
        assertFalse(codec.supportsSave());
        File empty = new File(dir, "empty.gif");
        new FileWriter(empty).close();
        // An empty GIF file gives null rather than an exception.
        assertNull(codec.getImage(empty.getPath()));
    }

    /**
     * Clicks every entry whose text equals name; with unique names that applies one filter.
     */
    static void filter(GloriaFrame frame, String name) throws Exception {
        JMenu menu = (JMenu) item(frame, "menu_filter");
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getText().equals(name))
                click(menu.getItem(i));
    }

    @Test
    public void filtersGiveTheirResults() throws Exception {
        // The left half is (200, 100, 50) and the right half (40, 80, 120). x = 14 is the last
        // left column, so its 3 x 3 neighbourhood holds six left and three right pixels.
        BufferedImage halves = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < 20; y++)
                halves.setRGB(x, y, x < 15 ? 0xc86432 : 0x285078);
        File file = new File(dir, "halves.gif");
        ImageIO.write(halves, "gif", file);
        GloriaFrame frame = frame(file);
        // Worked middle values: for Blur the red is (2*200 + 40) / 3 ≈ 147. Edge Detection gives
        // 200 - 40 = 160, 100 - 80 = 20, and 50 - 120 held at 0. Negative is 255 minus each
        // component, for example 255 - 200 = 55.
        Object[][] cases = {
            // filter, inside the left half, at the left side of the middle
            {"Negative", new Color(55, 155, 205), new Color(55, 155, 205)},
            {"Brighten", new Color(240, 120, 60), new Color(240, 120, 60)},
            {"Darken", new Color(160, 80, 40), new Color(160, 80, 40)},
            {"Blur", new Color(200, 100, 50), new Color(147, 93, 73)},
            {"Sharpen", new Color(200, 100, 50), new Color(240, 105, 32)},
            {"Edge Detection", Color.black, new Color(160, 20, 0)},
        };
        for (Object[] c : cases) {
            click(item(frame, "menu_redraw_original"));
            filter(frame, (String) c[0]);
            assertEquals((String) c[0], c[1], pixel(frame, 5, 10));
            // assertColor allows one step per component for rounding at the border.
            assertColor((String) c[0], (Color) c[2], pixel(frame, 14, 10));
        }
        click(item(frame, "menu_redraw_original"));
        filter(frame, "Grayscale");
        Color left = pixel(frame, 5, 10), right = pixel(frame, 25, 10);
        assertTrue(left.getRed() == left.getGreen() && left.getGreen() == left.getBlue());
        // Grayscale must give equal components on both sides yet keep the two halves apart.
        assertTrue(right.getRed() == right.getBlue() && left.getRed() != right.getRed());
    }

    static void assertColor(String message, Color expected, Color actual) {
        assertTrue(message + ": " + actual, Math.abs(expected.getRed() - actual.getRed()) <= 1
                && Math.abs(expected.getGreen() - actual.getGreen()) <= 1
                && Math.abs(expected.getBlue() - actual.getBlue()) <= 1);
    }

    @Test
    public void filtersTakeJpegLoadsEditsAndEachOthersResults() throws Exception {
        // Filters must accept a JPEG load, a rotated image and each other's output, keeping the
        // size each time: 20 x 30 after turning left and 30 x 20 after restoring the original.
        GloriaFrame frame = frame(image("chain.jpg", 30, 20));
        click(item(frame, "menu_rotate_left"));
        for (String name : new String[] {"Grayscale", "Negative", "Blur", "Brighten", "Darken", "Edge Detection", "Sharpen"}) {
            filter(frame, name);
            assertEquals(name, new Dimension(20, 30), frame.getCurrentImageSize());
        }
        click(item(frame, "menu_redraw_original"));
        for (String name : new String[] {"Negative", "Blur", "Brighten", "Darken", "Edge Detection", "Sharpen", "Grayscale"}) {
            filter(frame, name);
            assertEquals(name, new Dimension(30, 20), frame.getCurrentImageSize());
        }
    }
}
