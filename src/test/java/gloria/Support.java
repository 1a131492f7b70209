package gloria;

import adventure.XorImageCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts Gloria for the tests, as the program does, and drives its windows: a modal dialog is
 * worked by a Handler thread while the click that opened it waits on the event thread.
 */
class Support {
    static final File INSTALLED = new File("target/gloria").getAbsoluteFile();
    /** A scratch folder of this test JVM's own. */
    static File dir;

    /**
     * Gives this JVM a home of its own, with an options file in Japanese pointing at target/gloria
     * unless this is the first start (-Dgloria.lang=en switches the language back).
     */
    static void home(boolean firstStart) throws Exception {
        new File("target").mkdirs();
        File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
        System.setProperty("user.home", home.getPath());
        dir = new File(home, "images");
        dir.mkdir();
        if (!firstStart) {
            GloriaOptions options = new GloriaOptions();
            options.setInstalledDirectory(INSTALLED.getPath());
            options.setLocale(Locale.JAPANESE);
            try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(home, "gloria.options")))) {
                out.writeObject(options);
                out.writeObject(new SlideShowOptions());
            }
        }
    }

    /** Starts Gloria with options in place, as every later start does. */
    static void start() throws Exception {
        home(false);
        Gloria.options.getLocale();
    }

    static String text(String key) {
        return ResourceBundle.getBundle("gloria.Resources").getString(key);
    }

    /** Writes a w x h image, by the file's suffix, whose top-left quarter is red on white. */
    static File image(String name, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                image.setRGB(x, y, x < w / 2 && y < h / 2 ? 0xff0000 : 0xffffff);
        File file = new File(dir, name);
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    static GloriaFrame frame(File image) throws Exception {
        return edt(() -> {
            GloriaFrame frame = new GloriaFrame(image == null ? null : image.getPath());
            frame.pack();
            frame.setVisible(true);
            return frame;
        });
    }

    /** The current image as the canvas paints it. */
    static BufferedImage shown(GloriaFrame frame) throws Exception {
        Dimension size = frame.getCurrentImageSize();
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        edt(() -> {
            find(frame, XorImageCanvas.class, c -> true).paint(image.getGraphics());
            return null;
        });
        return image;
    }

    static Color pixel(GloriaFrame frame, int x, int y) throws Exception {
        return new Color(shown(frame).getRGB(x, y));
    }

    static <T> T edt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            return call.call();
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        return (T) result[0];
    }

    static Callable<Object> press(AbstractButton button) {
        return () -> {
            button.doClick();
            return null;
        };
    }

    static void click(AbstractButton button) throws Exception {
        edt(press(button));
    }

    static void mouse(Component c, int id, int x, int y, int clicks) throws Exception {
        edt(() -> {
            c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, clicks, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** Presses the key on the component as if it had the focus. */
    static void pressKey(Component c, int key) throws Exception {
        edt(() -> {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
                    new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** The menu item of the frame's menu bar with the bundle's label for key. */
    static JMenuItem item(GloriaFrame frame, String key) {
        return labelled(frame, text(key));
    }

    static JMenuItem labelled(GloriaFrame frame, String label) {
        JMenuItem item = null;
        for (int i = 0; i < frame.getJMenuBar().getMenuCount() && item == null; i++)
            item = item(frame.getJMenuBar().getMenu(i), label);
        return item;
    }

    private static JMenuItem item(JMenu menu, String label) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText()))
                return (JMenuItem) c;
            JMenuItem found = c instanceof JMenu ? item((JMenu) c, label) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Waits for a showing window that passes the test. */
    static Window await(Predicate<Window> test) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && test.test(w))
                    return w;
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    /** Waits until the condition, checked on the event thread, holds. */
    static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !edt(() -> condition.getAsBoolean()); i++)
            Thread.sleep(50);
        if (!edt(() -> condition.getAsBoolean()))
            throw new AssertionError("waited in vain");
    }

    static Predicate<Window> holding(Class<? extends Component> type) {
        return w -> find(w, type, c -> true) != null;
    }

    /** Works the next window that passes the test on the event thread; a failure closes it. */
    static Handler handle(Predicate<Window> test, Consumer<Window> action) {
        Handler handler = new Handler(test, action);
        handler.start();
        return handler;
    }

    static class Handler extends Thread {
        final Predicate<Window> test;
        final Consumer<Window> action;
        Throwable failure;

        Handler(Predicate<Window> test, Consumer<Window> action) {
            this.test = test;
            this.action = action;
        }

        public void run() {
            try {
                Window w = await(test);
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        action.accept(w);
                    } catch (Throwable t) {
                        failure = t;
                        w.dispose();
                    }
                });
            } catch (Throwable t) {
                failure = t;
            }
        }

        void done() throws Throwable {
            join(15000);
            if (failure != null)
                throw failure;
        }
    }

    /** Chooses the file in the next file chooser. */
    static Handler chooser(File file) {
        return handle(holding(JFileChooser.class), w -> {
            JFileChooser fc = find(w, JFileChooser.class, c -> true);
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
    }

    /** Clicks the button and chooses the file in the file chooser that it opens. */
    static void choose(AbstractButton button, File file) throws Throwable {
        Handler chooser = chooser(file);
        click(button);
        chooser.done();
    }

    /** Runs the click and returns the message of the option pane that it shows, answering it. */
    static String answer(Callable<?> click, int option) throws Throwable {
        String[] message = new String[1];
        Handler pane = handle(w -> w instanceof JDialog && holding(JOptionPane.class).test(w), w -> {
            JOptionPane p = find(w, JOptionPane.class, c -> true);
            Object m = p.getMessage();
            message[0] = m instanceof Object[] ? String.join(" ", (String[]) m) : (String) m;
            p.setValue(option);
        });
        edt(click);
        pane.done();
        return message[0];
    }

    static String warning(Callable<?> click) throws Throwable {
        return answer(click, JOptionPane.OK_OPTION);
    }
}
