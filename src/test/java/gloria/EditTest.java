/*
 * Drives Gloria's editing commands through a frame's menus, tool bar and canvas mouse events, then
 * checks the shown image's size and chosen pixels. Each case loads a 30 x 20 fixture whose
 * top-left pixel is red and whose bottom-right pixel is white. Flips and turns can therefore be
 * followed by where the red lands. The shared start runs once before the cases.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import adventure.XorImageCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class EditTest {
    @BeforeClass
    public static void setUp() throws Exception {
        start();
    }

    @Test
    public void cropKeepsTheDraggedRectangleAndAClickClearsIt() throws Exception {
        GloriaFrame frame = frame(image("crop.gif", 30, 20));
        XorImageCanvas canvas = find(frame, XorImageCanvas.class, c -> true);
        mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 15, 1);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, 10, 8, 0);
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, 5, 4, 0);
        // Press at (20, 15) and release at (-3, 4): x is held to 0, so the box runs from column 0
        // to 20 and from row 4 to 15, which the label reads as (0, 4) 20 x 11.
        mouse(canvas, MouseEvent.MOUSE_RELEASED, -3, 4, 1);
        assertEquals("(0, 4) 20 x 11", find(canvas, JLabel.class, l -> true).getText());
        click(item(frame, "menu_crop"));
        assertEquals(new Dimension(20, 11), frame.getCurrentImageSize());
        // Red at the new origin shows that the crop kept original column 0.
        assertEquals(Color.red, pixel(frame, 0, 0));

        canvas = find(frame, XorImageCanvas.class, c -> true);
        mouse(canvas, MouseEvent.MOUSE_PRESSED, 5, 5, 1);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 5, 5, 1);
        // A click with no drag clears the selection, so crop then leaves the 20 x 11 image as it
        // is.
        mouse(canvas, MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertNull(canvas.getClipRect());
        click(item(frame, "menu_crop"));
        assertEquals(new Dimension(20, 11), frame.getCurrentImageSize());
    }

    @Test
    public void flipsAndRotationsMoveTheRedCorner() throws Exception {
        GloriaFrame frame = frame(image("turn.gif", 30, 20));
        click(item(frame, "menu_flip_horizontal"));
        assertEquals(Color.red, pixel(frame, 29, 0));
        click(item(frame, "menu_flip_vertical"));
        assertEquals(Color.red, pixel(frame, 29, 19));
        // After both flips the red pixel sits at the bottom-right, and the original bottom-right
        // white pixel is at the origin.
        assertEquals(Color.white, pixel(frame, 0, 0));
        click(find(frame.getToolBar(), JButton.class,
                b -> text("rotate_right").equals(b.getToolTipText())));
        // Turning right swaps 30 x 20 into 20 x 30 and carries (29, 19) to (0, 29).
        assertEquals(new Dimension(20, 30), frame.getCurrentImageSize());
        assertEquals(Color.red, pixel(frame, 0, 29));
    }

    @Test
    public void rotateLeftTurnsTheImage() throws Exception {
        GloriaFrame frame = frame(image("left.gif", 30, 20));
        click(item(frame, "menu_rotate_left"));
        assertEquals(new Dimension(20, 30), frame.getCurrentImageSize());
        // Turning left carries the red origin pixel of the 30 x 20 image to (0, 29) in the 20 x 30
        // result.
        assertEquals(Color.red, pixel(frame, 0, 29));
    }

    @Test
    public void grayscaleGraysEveryPixelAndNeedsAnImage() throws Exception {
        // With no image loaded the grayscale entry is disabled; with an image it is enabled, keeps
        // the size and makes each pixel's components equal.
        GloriaFrame empty = frame(null);
        assertFalse(item(empty, "menu_grayscale").isEnabled());
        GloriaFrame frame = frame(image("gray.gif", 30, 20));
        assertTrue(item(frame, "menu_grayscale").isEnabled());
        click(item(frame, "menu_grayscale"));
        assertEquals(new Dimension(30, 20), frame.getCurrentImageSize());
        BufferedImage image = shown(frame);
        for (int y = 0; y < 20; y++)
            for (int x = 0; x < 30; x++) {
                Color c = new Color(image.getRGB(x, y));
                assertTrue(c.getRed() == c.getGreen() && c.getGreen() == c.getBlue());
            }
        assertEquals(new Color(255, 255, 255), new Color(image.getRGB(0, 0)));
    }

    @Test
    public void filterMenuListsTheFiltersByNameAndAppliesThem() throws Exception {
        GloriaFrame frame = frame(image("filter.gif", 30, 20));
        JMenu menu = (JMenu) item(frame, "menu_filter");
        List names = new ArrayList();
        for (Component c : menu.getMenuComponents())
            names.add(((JMenuItem) c).getText());
        // Entries come in alphabetical order of filter name, so the position of Negative is looked
        // up by name rather than assumed.
        assertEquals(List.of("Blur", "Brighten", "Darken", "Edge Detection", "Grayscale", "Negative", "Sharpen"), names);
        click(menu.getItem(names.indexOf("Negative")));
        // Negative turns red (255, 0, 0) into (0, 255, 255) and white into black.
        assertEquals(new Color(0, 255, 255), pixel(frame, 0, 0));
        assertEquals(Color.black, pixel(frame, 29, 19));
    }
}
