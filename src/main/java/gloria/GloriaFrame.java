/*
 * Shows one image in a scrollable canvas and lets the user load, edit, scale, print, save and page
 * through images. A load picks a codec from Gloria.codecs by the file's lower-cased suffix, stores
 * the result as both origImage and currImage, and draws it. Each later edit derives a new
 * currImage from the current one, rebuilds the canvas through drawCanvas and reads currImageSize
 * back from the canvas. A save writes currImage and makes it the new original. Menu items and tool
 * bar buttons share Action objects, and setImageActionEnabled switches them on or off as a group.
 * A manual slide show swaps the menu bar and main tool bar for a navigation bar that moves through
 * flist with index, wrapping at both ends.
 */
package gloria;

import adventure.ImageCanvas;
import adventure.ImageUtilities;
import adventure.LookAndFeelMenu;
import adventure.SuffixFileFilter;
import adventure.XorImageCanvas;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * This is Gloria's top-level frame.
 * 
 */

public class GloriaFrame extends JFrame {

    /* resource bundle */
    private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

    /* menu items */
    private JMenuItem menuItemOpen;
    /**
     * These are plain menu items that the menu listeners below tell apart by event source; items
     * created from an Action instead share that action's enabled state with the matching tool bar
     * button.
     */
    private JMenuItem menuItemSlideShow;
    private JMenuItem menuItemSave;
    private JMenuItem menuItemSaveAs;
    private JMenuItem menuItemPrint;
    private JMenuItem menuItemPageSetup;
    private JMenuItem menuItemQuit;

    private JMenuItem menuItemCrop;
    private JMenuItem menuItemFlipHorizontal;
    private JMenuItem menuItemFlipVertical;
    private JMenuItem menuItemRotateLeft;
    private JMenuItem menuItemRotateRight;
    private JMenuItem menuItemGrayscale;
    private JMenuItem menuItemFilter;

    private JMenuItem menuItemImageInfo;
    private JMenuItem menuItemOriginal;
    private JMenuItem menuItemScaleUp;
    private JMenuItem menuItemScaleDown;
    private JMenuItem menuItemDoubleSize;
    private JMenuItem menuItemHalfSize;
    private JMenuItem menuItemSetSize;
    private JMenuItem menuItemFullScreen;

    private JMenuItem menuItemSetup;
    private JMenuItem menuItemPlugIn;
    private JMenuItem menuItemLookAndFeel;

    private JMenuItem menuItemAbout;
    private JMenuItem menuItemHelp;
    private JMenuItem menuItemVersion;

    // menu and tool bars
    private JMenuBar menuBar;
    private JToolBar toolBar;
    /**
     * Takes the main tool bar's place, with the menu bar removed, during a manual slide show;
     * SlideShowListener puts the normal bars back.
     */
    private JToolBar slideShowToolBar;

    // image canvas
    private ImageCanvas canvas;
    /**
     * A left-aligned flow layout with zero gaps keeps the canvas at the top-left of the scroll
     * pane's view instead of centering it.
     */
    private JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private JScrollPane scrollPane = new JScrollPane(panel);

    // fullscreen window
    private FullScreenWindow window = new
            FullScreenWindow(this);

    // image attributes
    private String path;// image file path
    /**
     * The image that "redraw original" returns to; it is set on each successful load and replaced
     * by currImage after each successful save.
     */
    private Image origImage;// original image
    /**
     * Every edit, filter and scale reads from and replaces this field, so changes pile up until a
     * reload or a redraw of the original.
     */
    private Image currImage;// image on a canvas
    /**
     * Both size fields are taken from the canvas's preferred size after drawing, not from the
     * image object itself.
     */
    private Dimension origImageSize;// image size of origImage
    private Dimension currImageSize;// image size of currImage

    private Container container = getContentPane();

    // slide show attributes
    private File[] flist;
    /**
     * Position in flist during a manual slide show; the navigation buttons wrap it from the last
     * file to the first and back.
     */
    private int index = 0;

    // page format
    private PageFormat pageFormat;//printing

    // actions
    private Action openFileAction = new OpenFileAction(this);
    /**
     * Each Action here backs both a menu item and a tool bar button, so one setEnabled call greys
     * out both controls.
     */
    private Action saveFileAsAction = new SaveFileAsAction(this);
    private Action helpAction = new HelpAction(this);
    private Action scaleUpAction = new
            ScaleUpAction(this);
    private Action scaleDownAction = new
            ScaleDownAction(this);
    private Action flipHorizontalAction = new
            FlipHorizontalAction(this);
    private Action flipVerticalAction = new FlipVerticalAction(this);
    private Action rotateLeftAction = new RotateLeftAction(this);
    private Action rotateRightAction = new RotateRightAction(this);
    private Action imageInfoAction = new ImageInfoAction(this);

    /**
     * The menus must be built before setImageActionEnabled runs, because that method dereferences
     * the menu item fields that createMenus assigns. The call with false then disables every image
     * command while leaving open and slide show usable.
     */
    public GloriaFrame(String filePath) {
        try {
            // Calls the superclass directly because the override below would turn the bare product
            // name P into "P P": P does not start with "P ".
            super.setTitle(res.getString("product"));
            addWindowListener(new WindowAdapter() {

                public void windowClosing(WindowEvent evt) {
                    quit();
                }
            });
            menuBar = createMenus();
            toolBar = createToolBar();
            slideShowToolBar = createSlideShowToolBar();

            setJMenuBar(menuBar);
            // all actions are disabled initially
            setImageActionEnabled(false);

            container.setLayout(new BorderLayout());
            container.add(toolBar, BorderLayout.NORTH);
            container.add(scrollPane, BorderLayout.CENTER);

            // The printer's default page is the starting format; pageSetup replaces it and
            // printImage passes it to each job.
            pageFormat = PrinterJob.getPrinterJob().defaultPage();

            // A null path leaves an empty frame with only opening enabled.
            if (filePath != null) {
                loadImage(filePath);
            }
        } catch (Exception e) {
            // Any failure while building is only printed, and the frame is still returned in
            // whatever state it reached.
            e.printStackTrace();
        }
    }

    /**
     * With the product name shown as P: null gives "P", "photo.png" gives "P photo.png", and "P
     * photo.png" stays unchanged. The last case lets callers save getTitle() and pass it back
     * later without gaining a second prefix.
     */
    public void setTitle(String title) {
        if (title == null) {
            super.setTitle(res.getString("product"));
        } else if (title.startsWith(res.getString("product") + " ")) {
            super.setTitle(title);
        } else {
            super.setTitle(res.getString("product") + " " + title);
        }
    }

    public void loadImage(String filePath) {
        // For "/tmp/a.JPG" the suffix is "JPG" and the codec key is "jpg". With no dot,
        // lastIndexOf returns -1, so the whole path becomes the key and normally finds no codec.
        String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        ImageCodec codec = (ImageCodec) Gloria.codecs.get(suffix.toLowerCase());
        if (codec != null) {
            // A codec registered only for saving stops here, before any state or control is
            // touched.
            if (!codec.supportsLoad()) {
                JOptionPane.showMessageDialog(null,
                        res.getString("loading_is_not_supported"),
                        res.getString("product"),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            boolean ok = true;
            try {
                // disable all actions
                setImageActionEnabled(false, false);

                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                setTitle(res.getString("loading"));

                // load image
                origImage = codec.getImage(filePath);
                drawCanvas(origImage);

                // update image size
                origImageSize = getCanvasSize();

                currImage = origImage;
                currImageSize = origImageSize;
            } catch (Exception e) {
                // Every exception collapses into this flag; the cause is neither shown nor logged.
                ok = false;
            } finally {
                // path changes only on success, so after a failure the title reverts to the
                // previous file, or to the bare product name when path is still null.
                if (ok) {
                    setTitle(filePath);
                    path = filePath;
                } else {
                    String[] msg = new String[2];
                    msg[0] = filePath;
                    msg[1] = res.getString("failed_to_load_image");
                    JOptionPane.showMessageDialog(null,
                            msg,
                            res.getString("product"),
                            JOptionPane.WARNING_MESSAGE);
                    setTitle(path);
                }
                // The enabled state follows whether any image is shown at all, so a failed load
                // after a good one leaves the earlier image editable.
                if (isImageAvailable()) {
                    setImageActionEnabled(true);
                } else {
                    // image is not loaded, disable all actions
                    setImageActionEnabled(false);
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } else {
            JOptionPane.showMessageDialog(null,
                    res.getString("unsupported_image_format"),
                    res.getString("product"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    public void loadImage(File file) {
        loadImage(file.getPath());
    }

    public void saveImage(String filePath) {
        // Same lookup as loadImage, so the extension the user types chooses the output format,
        // e.g. "out.png" uses the codec under "png".
        String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
        ImageCodec codec = (ImageCodec) Gloria.codecs.get(suffix.toLowerCase());
        if (codec != null) {
            if (!codec.supportsSave()) {
                // The two strings are shown as two lines of one warning dialog.
                String[] msg = new String[2];
                msg[0] = res.getString("saving_is_not_supported");
                msg[1] = res.getString("failed_to_save_image");
                JOptionPane.showMessageDialog(null,
                        msg,
                        res.getString("product"),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            boolean ok = true;
            try {
                // disable all actions
                setImageActionEnabled(false, false);

                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                setTitle(res.getString("saving"));

                // save image
                if (currImage instanceof BufferedImage) {
                    codec.putImage((BufferedImage) currImage, filePath);
                } else {
                    codec.putImage(ImageUtilities.createBufferedImage(currImage), filePath);
                }

                // After saving, the saved state becomes the new original, so "redraw original" no
                // longer returns to the file as first loaded.
                origImage = currImage;
                origImageSize = currImageSize;
                setTitle(filePath);
                path = filePath;
            } catch (Exception e) {
                // When putImage throws, the lines after it are skipped, so the original, title and
                // path keep their old values.
                ok = false;
            } finally {
                // enable all actions
                setImageActionEnabled(true, true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (!ok) {
                    JOptionPane.showMessageDialog(null,
                            res.getString("failed_to_save_image"),
                            res.getString("product"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        } else {
            String[] msg = new String[2];
            msg[0] = res.getString("unsupported_image_format");
            msg[1] = res.getString("failed_to_save_image");
            JOptionPane.showMessageDialog(null,
                    msg,
                    res.getString("product"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    public void saveImage(File file) {
        saveImage(file.getPath());
    }

    /**
     * currImage is checked first so currImageSize is never read before an image was drawn; a
     * canvas width of -1 also counts as no image.
     */
    public boolean isImageAvailable() {
        return (currImage != null) && (currImageSize.width != -1);
    }

    /**
     * Last path loaded or saved successfully; null until one of those succeeds.
     */
    public String getImageFilePath() {
        return path;
    }

    public Dimension getOriginalImageSize() {
        return origImageSize;
    }

    public Dimension getCurrentImageSize() {
        return currImageSize;
    }

    /**
     * The background is read from the options on each call, so a changed setting applies the next
     * time. The window shows currImage with its edits, not origImage.
     */
    public void fullscreen() {
        if (isImageAvailable()) {
            window.getContentPane().setBackground(Gloria.options.getFullScreenBackground());
            window.drawCanvas(currImage);
            window.requestFocus();
            window.setVisible(true);
        }
    }

    /**
     * Shortcut that always leaves opening and slide show enabled.
     */
    public void setImageActionEnabled(boolean enabled) {
        setImageActionEnabled(enabled, true);
    }

    /**
     * imageEnabled covers actions that need an image. openEnabled covers opening files and
     * starting a slide show. Page setup, quit, plug-ins and help are never changed here.
     */
    public void setImageActionEnabled(boolean imageEnabled, boolean openEnabled) {
        openFileAction.setEnabled(openEnabled);
        menuItemSlideShow.setEnabled(openEnabled);
        menuItemSave.setEnabled(imageEnabled);
        saveFileAsAction.setEnabled(imageEnabled);
        menuItemPrint.setEnabled(imageEnabled);
        menuItemCrop.setEnabled(imageEnabled);
        menuItemGrayscale.setEnabled(imageEnabled);
        flipHorizontalAction.setEnabled(imageEnabled);
        flipVerticalAction.setEnabled(imageEnabled);
        rotateLeftAction.setEnabled(imageEnabled);
        rotateRightAction.setEnabled(imageEnabled);
        menuItemFilter.setEnabled(imageEnabled);
        menuItemOriginal.setEnabled(imageEnabled);
        scaleUpAction.setEnabled(imageEnabled);
        scaleDownAction.setEnabled(imageEnabled);
        menuItemDoubleSize.setEnabled(imageEnabled);
        menuItemHalfSize.setEnabled(imageEnabled);
        menuItemSetSize.setEnabled(imageEnabled);
        menuItemFullScreen.setEnabled(imageEnabled);
        imageInfoAction.setEnabled(imageEnabled);
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public FullScreenWindow getFullScreenWindow() {
        return window;
    }

    /**
     * The order of these calls fixes the left-to-right order of the menus.
     */
    private JMenuBar createMenus() {
        JMenuBar mb = new JMenuBar();
        mb.add(createFileMenu());
        mb.add(createEditMenu());
        mb.add(createViewMenu());
        mb.add(createOptionMenu());
        mb.add(createHelpMenu());
        return mb;
    }

    private JMenu createFileMenu() {
        FileMenuItemListener menuItemListener = new
                FileMenuItemListener();
        JMenu fileMenu = new JMenu(res.getString("menu_file"));
        fileMenu.setMnemonic(KeyEvent.VK_F);

        // JMenu.add(Action) returns a new item bound to the action; its text is then replaced with
        // the localized label.
        menuItemOpen = fileMenu.add(openFileAction);
        menuItemOpen.setText(res.getString("menu_open"));
        menuItemOpen.setMnemonic(KeyEvent.VK_O);
        menuItemOpen.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, Event.CTRL_MASK));

        // Slide show, save, page setup, print and quit all share one FileMenuItemListener, which
        // tells them apart by event source.
        menuItemSlideShow = new JMenuItem(res.getString("menu_slide_show"));
        menuItemSlideShow.setMnemonic(KeyEvent.VK_L);
        menuItemSlideShow.addActionListener(menuItemListener);
        fileMenu.add(menuItemSlideShow);

        fileMenu.addSeparator();

        menuItemSave = new JMenuItem(res.getString("menu_save"));
        menuItemSave.setMnemonic(KeyEvent.VK_S);
        menuItemSave.addActionListener(menuItemListener);
        fileMenu.add(menuItemSave);

        // Built from the shared action, so it is disabled together with the tool bar save button.
        menuItemSaveAs = fileMenu.add(saveFileAsAction);
        menuItemSaveAs.setText(res.getString("menu_save_as"));
        menuItemSaveAs.setMnemonic(KeyEvent.VK_A);

        fileMenu.addSeparator();

        menuItemPageSetup = new JMenuItem(res.getString("menu_page_setup"));
        menuItemPageSetup.setMnemonic(KeyEvent.VK_E);
        menuItemPageSetup.addActionListener(menuItemListener);
        fileMenu.add(menuItemPageSetup);

        menuItemPrint = new JMenuItem(res.getString("menu_print"));
        menuItemPrint.setMnemonic(KeyEvent.VK_P);
        menuItemPrint.addActionListener(menuItemListener);
        fileMenu.add(menuItemPrint);

        fileMenu.addSeparator();

        menuItemQuit = new JMenuItem(res.getString("menu_quit"));
        menuItemQuit.setMnemonic(KeyEvent.VK_Q);
        menuItemQuit.addActionListener(menuItemListener);
        fileMenu.add(menuItemQuit);

        return fileMenu;
    }

    private JMenu createEditMenu() {
        // Crop and grayscale go through EditMenuItemListener, while flips and rotations go through
        // the shared actions.
        EditMenuItemListener menuItemListener = new
                EditMenuItemListener();
        JMenu editMenu = new JMenu(res.getString("menu_edit"));
        editMenu.setMnemonic(KeyEvent.VK_E);

        menuItemCrop = new JMenuItem(res.getString("menu_crop"));
        menuItemCrop.setMnemonic(KeyEvent.VK_C);
        menuItemCrop.addActionListener(menuItemListener);
        editMenu.add(menuItemCrop);

        editMenu.addSeparator();

        menuItemFlipHorizontal = editMenu.add(flipHorizontalAction);
        menuItemFlipHorizontal.setText(res.getString("menu_flip_horizontal"));
        menuItemFlipHorizontal.setMnemonic(KeyEvent.VK_H);

        menuItemFlipVertical = editMenu.add(flipVerticalAction);
        menuItemFlipVertical.setText(res.getString("menu_flip_vertical"));
        menuItemFlipVertical.setMnemonic(KeyEvent.VK_V);

        editMenu.addSeparator();

        menuItemRotateLeft = editMenu.add(rotateLeftAction);
        menuItemRotateLeft.setText(res.getString("menu_rotate_left"));
        menuItemRotateLeft.setMnemonic(KeyEvent.VK_L);

        menuItemRotateRight = editMenu.add(rotateRightAction);
        menuItemRotateRight.setText(res.getString("menu_rotate_right"));
        menuItemRotateRight.setMnemonic(KeyEvent.VK_R);

        editMenu.addSeparator();

        menuItemGrayscale = new JMenuItem(res.getString("menu_grayscale"));
        menuItemGrayscale.setMnemonic(KeyEvent.VK_G);
        menuItemGrayscale.addActionListener(menuItemListener);
        editMenu.add(menuItemGrayscale);

        // The filter items are taken from Gloria.filters once, while the menus are built.
        menuItemFilter = createFilterMenu();
        editMenu.add(menuItemFilter);

        return editMenu;
    }

    private JMenu createFilterMenu() {
        JMenu filterMenu = new JMenu(res.getString("menu_filter"));
        filterMenu.setMnemonic(KeyEvent.VK_F);

        // The count is read before sorting; sorting does not change the size.
        int i, n = Gloria.filters.size();
        JMenuItem[] items = new JMenuItem[n];

        List list = Gloria.filters;
        // list is the same object as Gloria.filters, so this sort reorders the shared plugin list
        // itself, not a copy.
        Collections.sort(list, new PluginComparator());
        GloriaFilter[] array = (GloriaFilter[]) list.toArray(new GloriaFilter[0]);

        // Keying filters by their menu item lets one listener serve every filter item. The map is
        // final so the anonymous listener can capture it.
        final Map map = new HashMap();
        for (i = 0; i < n; i++) {
            items[i] = new JMenuItem(array[i].getName());
            map.put(items[i], array[i]);
        }
        ActionListener l = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                JMenuItem item = (JMenuItem) evt.getSource();
                GloriaFilter target = (GloriaFilter) map.get(item);
                // The title is saved before the processing message so the finally block can
                // restore it even when a filter throws; the exception still propagates.
                String title = getTitle();
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    setTitle(res.getString("processing"));
                    // Filters take a BufferedImage, so other Image types are converted before
                    // filtering.
                    if (currImage instanceof BufferedImage) {
                        currImage = target.filter((BufferedImage) currImage);
                    } else {
                        currImage = target.filter(ImageUtilities.createBufferedImage(currImage));
                    }
                    drawCanvas(currImage);
                    // The size is re-read because a filter may return an image with different
                    // dimensions.
                    currImageSize = getCanvasSize();
                } finally {
                    setTitle(title);
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        for (i = 0; i < n; i++) {
            items[i].addActionListener(l);
            filterMenu.add(items[i]);
        }
        return filterMenu;
    }

    private JMenu createViewMenu() {
        ViewMenuItemListener menuItemListener = new
                ViewMenuItemListener();

        JMenu viewMenu = new JMenu(res.getString("menu_view"));
        viewMenu.setMnemonic(KeyEvent.VK_V);

        menuItemOriginal = new JMenuItem(res.getString("menu_redraw_original"));
        menuItemOriginal.setMnemonic(KeyEvent.VK_R);
        // Ctrl+R, Ctrl+D and Ctrl+H reach the view listener the same way as clicking the items.
        menuItemOriginal.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_R, Event.CTRL_MASK));
        menuItemOriginal.addActionListener(menuItemListener);
        viewMenu.add(menuItemOriginal);

        viewMenu.addSeparator();

        // Larger and smaller are bound to the same actions as the plus and minus tool bar buttons.
        menuItemScaleUp = viewMenu.add(scaleUpAction);
        menuItemScaleUp.setText(res.getString("menu_larger"));
        menuItemScaleUp.setMnemonic(KeyEvent.VK_L);

        menuItemScaleDown = viewMenu.add(scaleDownAction);
        menuItemScaleDown.setText(res.getString("menu_smaller"));
        menuItemScaleDown.setMnemonic(KeyEvent.VK_S);

        menuItemDoubleSize = new JMenuItem(res.getString("menu_double"));
        menuItemDoubleSize.setMnemonic(KeyEvent.VK_D);
        menuItemDoubleSize.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_D,
                        Event.CTRL_MASK));
        menuItemDoubleSize.addActionListener(menuItemListener);
        viewMenu.add(menuItemDoubleSize);

        menuItemHalfSize = new JMenuItem(res.getString("menu_half"));
        menuItemHalfSize.setMnemonic(KeyEvent.VK_H);
        menuItemHalfSize.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_H,
                        Event.CTRL_MASK));
        menuItemHalfSize.addActionListener(menuItemListener);
        viewMenu.add(menuItemHalfSize);

        menuItemSetSize = new JMenuItem(res.getString("menu_set_size"));
        menuItemSetSize.setMnemonic(KeyEvent.VK_E);
        menuItemSetSize.addActionListener(menuItemListener);
        viewMenu.add(menuItemSetSize);

        viewMenu.addSeparator();

        menuItemFullScreen =
                new
                        JMenuItem(res.getString("menu_full_screen"));
        menuItemFullScreen.setMnemonic(KeyEvent.VK_F);
        menuItemFullScreen.addActionListener(menuItemListener);
        viewMenu.add(menuItemFullScreen);

        viewMenu.addSeparator();

        menuItemImageInfo = viewMenu.add(imageInfoAction);
        menuItemImageInfo.setText(res.getString("menu_image_info"));
        // This item gets both the info action and the view listener. The listener has no branch
        // for it, so it also redraws currImage and re-reads its size.
        menuItemImageInfo.addActionListener(menuItemListener);
        menuItemImageInfo.setMnemonic(KeyEvent.VK_I);

        return viewMenu;
    }

    private JMenu createOptionMenu() {
        OptionMenuItemListener menuItemListener = new
                OptionMenuItemListener();
        JMenu optionMenu = new JMenu(res.getString("menu_option"));
        optionMenu.setMnemonic(KeyEvent.VK_O);

        menuItemSetup = new JMenuItem(res.getString("menu_setup"));
        menuItemSetup.setMnemonic(KeyEvent.VK_S);
        menuItemSetup.addActionListener(menuItemListener);
        optionMenu.add(menuItemSetup);

        menuItemPlugIn = new JMenuItem(res.getString("menu_plugin"));
        menuItemPlugIn.setMnemonic(KeyEvent.VK_P);
        menuItemPlugIn.addActionListener(menuItemListener);
        optionMenu.add(menuItemPlugIn);

        // The look-and-feel submenu is handled by LookAndFeelMenu and gets no listener here.
        menuItemLookAndFeel = new LookAndFeelMenu(this, res.getString("menu_laf"));
        menuItemLookAndFeel.setMnemonic(KeyEvent.VK_L);
        optionMenu.add(menuItemLookAndFeel);

        return optionMenu;
    }

    private JMenu createHelpMenu() {
        HelpMenuItemListener menuItemListener = new
                HelpMenuItemListener();
        JMenu helpMenu = new JMenu(res.getString("menu_help"));
        helpMenu.setMnemonic(KeyEvent.VK_H);

        // About, how-to-use and version share one HelpMenuItemListener that dispatches on event
        // source.
        menuItemAbout = new JMenuItem(res.getString("menu_about"));//getting name from resource
        menuItemAbout.setMnemonic(KeyEvent.VK_A);
        menuItemAbout.addActionListener(menuItemListener);
        helpMenu.add(menuItemAbout);

        menuItemHelp = new JMenuItem(res.getString("menu_how_to_use"));
        menuItemHelp.setMnemonic(KeyEvent.VK_U);
        menuItemHelp.addActionListener(menuItemListener);
        helpMenu.add(menuItemHelp);

        helpMenu.addSeparator();

        menuItemVersion = new JMenuItem(res.getString("menu_version"));
        menuItemVersion.setMnemonic(KeyEvent.VK_V);
        menuItemVersion.addActionListener(menuItemListener);
        helpMenu.add(menuItemVersion);

        return helpMenu;
    }

    private JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        JButton button;
        ImageIcon icon;

        // Class.getResource resolves a relative name against this class's package, so
        // "images/open.gif" is looked up under the gloria package.
        icon = new ImageIcon(getClass().getResource("images/open.gif"));
        button = toolBar.add(openFileAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("open"));

        icon = new ImageIcon(getClass().getResource("images/save.gif"));
        // The tool bar save button uses saveFileAsAction, so it always opens the chooser instead
        // of writing back to path.
        button = toolBar.add(saveFileAsAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("save"));

        toolBar.addSeparator();

        icon = new ImageIcon(getClass().getResource("images/hflip.gif"));
        button = toolBar.add(flipHorizontalAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("flip_horizontal"));


        icon = new ImageIcon(getClass().getResource("images/vflip.gif"));
        button = toolBar.add(flipVerticalAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("flip_vertical"));

        icon = new ImageIcon(getClass().getResource("images/lrotate.gif"));
        button = toolBar.add(rotateLeftAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("rotate_left"));

        icon = new ImageIcon(getClass().getResource("images/rrotate.gif"));
        button = toolBar.add(rotateRightAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("rotate_right"));

        toolBar.addSeparator();

        icon = new ImageIcon(getClass().getResource("images/plus.gif"));
        button = toolBar.add(scaleUpAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("larger"));

        icon = new ImageIcon(getClass().getResource("images/minus.gif"));
        button = toolBar.add(scaleDownAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("smaller"));

        toolBar.addSeparator();

        icon = new ImageIcon(getClass().getResource("images/info.gif"));
        button = toolBar.add(imageInfoAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("image_info"));

        toolBar.addSeparator();

        icon = new ImageIcon(getClass().getResource("images/help.gif"));
        // helpAction opens the about dialog, not the how-to-use dialog.
        button = toolBar.add(helpAction);
        button.setIcon(icon);
        button.setToolTipText(res.getString("help"));

        return toolBar;
    }

    private JToolBar createSlideShowToolBar() {
        JToolBar toolBar = new JToolBar();
        JButton button;
        ImageIcon icon;

        // One listener serves all five buttons. Each button's action command is its localized
        // label, and the listener compares commands against the same resource strings.
        SlideShowListener l = new SlideShowListener();

        // The quit command matches none of the four navigation strings, so it reaches the
        // listener's else branch and ends the slide show.
        button = new JButton(res.getString("quit"));
        button.setActionCommand(res.getString("quit"));
        button.addActionListener(l);
        toolBar.add(button);

        icon = new ImageIcon(getClass().getResource("images/first.gif"));
        button = new JButton(icon);
        button.setToolTipText(res.getString("first"));
        button.setActionCommand(res.getString("first"));
        button.addActionListener(l);
        toolBar.add(button);

        icon = new ImageIcon(getClass().getResource("images/previous.gif"));
        button = new JButton(icon);
        button.setToolTipText(res.getString("previous"));
        button.setActionCommand(res.getString("previous"));
        button.addActionListener(l);
        toolBar.add(button);

        icon = new ImageIcon(getClass().getResource("images/next.gif"));
        button = new JButton(icon);
        button.setToolTipText(res.getString("next"));
        button.setActionCommand(res.getString("next"));
        button.addActionListener(l);
        toolBar.add(button);

        icon = new ImageIcon(getClass().getResource("images/last.gif"));
        button = new JButton(icon);
        button.setToolTipText(res.getString("last"));
        button.setActionCommand(res.getString("last"));
        button.addActionListener(l);
        toolBar.add(button);

        return toolBar;
    }

    /**
     * The canvas is rebuilt, not updated, so any selection on the old canvas is lost. The new
     * canvas is always an XorImageCanvas, which crop relies on, and pack resizes the frame to fit
     * it.
     */
    private void drawCanvas(Image image) {
        panel.removeAll();
        canvas = new XorImageCanvas(image);
        panel.add(canvas);
        pack();
    }

    private Dimension getCanvasSize() {
        // The single source for both size fields.
        return canvas.getPreferredSize();
    }

    private void openFile() {
        JFileChooser fileChooser = new JFileChooser();
        File currentDirectory = new
                File(Gloria.options.getCurrentDirectory());
        // A stored directory that no longer exists falls back to the working directory.
        if (!currentDirectory.exists()) {
            currentDirectory = new File(System.getProperty("user.dir"));
        }
        fileChooser.setCurrentDirectory(currentDirectory);
        fileChooser.setAccessory(new PreviewPanel(fileChooser));
        // Adds one suffix filter per registered codec key.
        String extensions[] = (String[]) Gloria.codecs.keySet().toArray(new String[0]);
        for (int i = 0; i < extensions.length; i++) {
            fileChooser.addChoosableFileFilter(new SuffixFileFilter(extensions[i]));
        }
        int result = fileChooser.showOpenDialog(null);
        File file = fileChooser.getSelectedFile();
        // The directory is remembered only after an approved selection, and after the load has
        // been attempted.
        if (file != null && result == JFileChooser.APPROVE_OPTION) {
            loadImage(file);
            Gloria.options.setCurrentDirectory(file.getParent());
        }
    }

    private void slideShow() {
        // The dialog is modal, so getTargetFiles runs only once it has closed.
        SlideShowDialog dialog = new SlideShowDialog(this, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        flist = dialog.getTargetFiles();
        if (flist.length == 0)// no files selected
        {
            return;
        }
        // Auto mode hands the frame and file list to SlideShowThread on its own thread and leaves
        // the frame's bars as they are.
        if (Gloria.slideShowOptions.doesAuto())
        {
            new Thread(new SlideShowThread(this, flist)).start();
        } else {
            // Manual mode removes the menu bar and main tool bar until the quit button restores
            // them, then shows the first file.
            setJMenuBar(null);
            container.remove(toolBar);
            container.add(slideShowToolBar, BorderLayout.NORTH);
            index = 0;
            loadImage(flist[index]);
        }
    }

    private void saveFile() {
        // Writes back to the last path loaded or saved, with the codec chosen by that path's
        // suffix.
        saveImage(path);
    }

    private void saveFileAs() {
        JFileChooser fileChooser = new JFileChooser();
        File currentDirectory = new File(Gloria.options.getCurrentDirectory());
        if (!currentDirectory.exists()) {
            currentDirectory = new File(System.getProperty("user.dir"));
        }
        fileChooser.setCurrentDirectory(currentDirectory);
        int result = fileChooser.showSaveDialog(null);
        File selectedFile = fileChooser.getSelectedFile();
        if (selectedFile != null && result == JFileChooser.APPROVE_OPTION) {
            // Any answer other than Yes, including Cancel or closing the dialog, returns without
            // saving.
            if (selectedFile.exists()) {
                String message = res.getString("overwrite");

                if (JOptionPane.showConfirmDialog(null,
                        message,
                        res.getString("product"),
                        JOptionPane.YES_NO_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            saveImage(selectedFile);
            // The directory is remembered only when the save was not aborted.
            Gloria.options.setCurrentDirectory(selectedFile.getParent());
        }
    }

    private void printImage(Printable p) {
        PrinterJob job = PrinterJob.getPrinterJob();
        // Uses the format from pageSetup, or the printer default set in the constructor.
        job.setPrintable(p, pageFormat);
        // printDialog returns false on cancel, and then nothing prints; errors during printing are
        // only logged.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pageSetup() {
        PrinterJob job = PrinterJob.getPrinterJob();
        // pageDialog returns the passed format unchanged when cancelled, so cancelling keeps the
        // current settings.
        pageFormat = job.pageDialog(pageFormat);
    }

    final void quit() {
        // Options are saved before the frame is disposed and the JVM exits; both the close button
        // and the quit item end here.
        GloriaUtilities.saveAllOptions();
        dispose();
        System.exit(0);
    }

    private void info() {
        // Info, version and setup dialogs are modal and block the frame; about, help and plug-in
        // dialogs are not.
        ImageInfoDialog dialog = new ImageInfoDialog(this, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void about() {
        GloriaAboutDialog dialog = new GloriaAboutDialog(this, false);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void help() {
        GloriaHelpDialog dialog = new GloriaHelpDialog(this, false);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void version() {
        GloriaVersionDialog dialog = new GloriaVersionDialog(this, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void setup() {
        GloriaSetupDialog dialog = new GloriaSetupDialog(this, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void plugin() {
        PluginDialog dialog = new PluginDialog(this, false);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private Image crop(Image image, Rectangle clip) {
        // The rectangle's x and y give the top-left corner of the kept region, and width and
        // height its size. For example, (10, 20, 100, 50) keeps a 100×50 region from column 10,
        // row 20. The result is made by the frame's createImage, not a BufferedImage, so save and
        // filters convert it.
        CropImageFilter filter = new CropImageFilter(
                clip.x, clip.y, clip.width, clip.height);
        return createImage(new FilteredImageSource(image.getSource(), filter));
    }

    private void addFilters() {
    }

    /**
     * The actions are static nested classes that hold the frame and read its private fields
     * directly, which Java allows within one top-level class.
     */
    static class OpenFileAction extends AbstractAction {

        final GloriaFrame frame;

        OpenFileAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.openFile();
        }
    }

    static class SaveFileAsAction extends AbstractAction {

        final GloriaFrame frame;

        SaveFileAsAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.saveFileAs();
        }
    }

    static class HelpAction extends AbstractAction {

        final GloriaFrame frame;

        HelpAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.about();
        }
    }

    static class ScaleUpAction extends AbstractAction {

        final GloriaFrame frame;

        ScaleUpAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            // The title is saved first and restored in finally, so the processing message never
            // stays behind. The current size is passed so ImageOperation works from the displayed
            // dimensions.
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Here the processing title is set after the new image is computed, so it shows
                // only during the redraw.
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.SCALE_UP);
                frame.setTitle(frame.res.getString("processing"));
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class ScaleDownAction extends AbstractAction {

        final GloriaFrame frame;

        ScaleDownAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Same flow as ScaleUpAction; the size passed in is the currently displayed one.
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.SCALE_DOWN);
                frame.setTitle(frame.res.getString("processing"));
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class FlipHorizontalAction extends AbstractAction {

        final GloriaFrame frame;

        FlipHorizontalAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                frame.setTitle(frame.res.getString("processing"));
                // In the flip and rotate actions the processing title goes up before the operation
                // runs.
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.FLIP_HORIZONTAL);
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class FlipVerticalAction extends AbstractAction {

        final GloriaFrame frame;

        FlipVerticalAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                frame.setTitle(frame.res.getString("processing"));
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.FLIP_VERTICAL);
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class RotateLeftAction extends AbstractAction {

        final GloriaFrame frame;

        RotateLeftAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                frame.setTitle(frame.res.getString("processing"));
                // The size is re-read from the new canvas because the result can differ in shape
                // from its source.
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.ROTATE_LEFT);
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class RotateRightAction extends AbstractAction {

        final GloriaFrame frame;

        RotateRightAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            String title = frame.getTitle();
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                frame.setTitle(frame.res.getString("processing"));
                frame.currImage = ImageOperation.createImage(frame.currImage, frame.currImageSize, ImageOperation.ROTATE_RIGHT);
                frame.drawCanvas(frame.currImage);
                frame.currImageSize = frame.getCanvasSize();
            } finally {
                frame.setTitle(title);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    static class ImageInfoAction extends AbstractAction {

        final GloriaFrame frame;

        ImageInfoAction(GloriaFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.info();
        }
    }

    /**
     * The menu listeners are inner classes, so they reach the frame's fields directly and compare
     * the event source with the stored menu items.
     */
    class FileMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {

            JMenuItem source = (JMenuItem) evt.getSource();
            if (source == menuItemSlideShow) {
                slideShow();
            } else if (source == menuItemSave) {
                saveFile();
            } else if (source == menuItemPrint) {
                // The canvas is passed as the Printable, so the printout comes from the canvas
                // currently shown.
                printImage(canvas);
            } else if (source == menuItemPageSetup) {
                pageSetup();
            } else if (source == menuItemQuit) {
                quit();
            }
        }
    }

    class EditMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            JMenuItem source = (JMenuItem) evt.getSource();
            // The cursor and title are changed before the branch and restored only after the
            // redraw at the end.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String title = getTitle();
            setTitle(res.getString("processing"));
            Rectangle clip;
            if (source == menuItemCrop) {
                // The cast holds because drawCanvas only ever creates an XorImageCanvas. A null
                // clip, meaning no selection, leaves the image unchanged but still redraws it.
                clip = ((XorImageCanvas) canvas).getClipRect();
                if (clip != null) {
                    currImage = crop(currImage, clip);
                }
            } else if (source == menuItemGrayscale) {
                currImage = ImageOperation.createImage(currImage, currImageSize, ImageOperation.GRAYSCALE);
            }
            drawCanvas(currImage);
            currImageSize = getCanvasSize();
            setTitle(title);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    class FilterMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
        }
    }

    class ViewMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            JMenuItem source = (JMenuItem) evt.getSource();
            if (source == menuItemOriginal) {
                // Returns to the image as loaded or last saved, dropping all edits since then.
                currImage = origImage;
            } else if (source == menuItemDoubleSize) {
                currImage = ImageOperation.createImage(currImage, currImageSize, ImageOperation.DOUBLE_SIZE);
            } else if (source == menuItemHalfSize) {
                currImage = ImageOperation.createImage(currImage, currImageSize, ImageOperation.HALF_SIZE);
            } else if (source == menuItemSetSize) {
                // The modal dialog is filled with the current size, and a null value afterwards
                // means the user cancelled.
                SetSizeDialog dialog = new SetSizeDialog(GloriaFrame.this, true);
                dialog.setLocationRelativeTo(GloriaFrame.this);
                dialog.setValue(currImageSize);
                dialog.setVisible(true);
                Dimension size = dialog.getValue();
                if (size != null) {
                    // getScaledInstance returns an Image that is not a BufferedImage, so later
                    // saves and filters convert it.
                    currImage = currImage.getScaledInstance(
                            size.width,
                            size.height,
                            Image.SCALE_DEFAULT);
                }
                dialog.dispose();
            } else if (source == menuItemFullScreen) {
                // Full screen does not change currImage, but the shared redraw below still runs.
                fullscreen();
            }
            // Every branch, including full screen and the image info item, ends in this redraw and
            // size update.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String title = getTitle();
            setTitle(res.getString("processing"));
            drawCanvas(currImage);
            currImageSize = getCanvasSize();
            setTitle(title);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    class OptionMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            JMenuItem source = (JMenuItem) evt.getSource();
            if (source == menuItemSetup) {
                setup();
            } else if (source == menuItemPlugIn) {
                plugin();
            }
        }
    }

    class HelpMenuItemListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            JMenuItem source = (JMenuItem) evt.getSource();
            // This if stands apart from the chain below, but a source is one item, so at most one
            // dialog opens.
            if (source == menuItemAbout) {
                about();
            }
            if (source == menuItemHelp) {
                help();
            } else if (source == menuItemVersion) {
                version();
            }
        }
    }

    class SlideShowListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            String cmd = evt.getActionCommand();
            // With three files, "previous" at index 0 goes to 2, and "next" at index 2 goes back
            // to 0.
            if (cmd.equals(res.getString("first"))) {
                index = 0;
                loadImage(flist[index]);
            } else if (cmd.equals(res.getString("previous"))) {
                if (index == 0) {
                    index = flist.length - 1;
                } else {
                    index--;
                }
                loadImage(flist[index]);
            } else if (cmd.equals(res.getString("next"))) {
                if (index == flist.length - 1) {
                    index = 0;
                } else {
                    index++;
                }
                loadImage(flist[index]);
            } else if (cmd.equals(res.getString("last"))) {
                index = flist.length - 1;
                loadImage(flist[index]);
            } else {
                // leave the slide show and restore the normal menu and tool bar
                container.remove(slideShowToolBar);
                container.add(toolBar, BorderLayout.NORTH);
                setJMenuBar(menuBar);
                pack();
            }
        }
    }
}
