/*
 * Runs a slide show on its own thread, while image loading and window changes happen on the Swing
 * event thread. run posts setup, then loops: it posts load for the current file, sleeps for the
 * interval and advances the index, wrapping to the start when looping or calling stop after the
 * last file. Once the loop ends, run posts finish, which undoes what setup changed. stop clears
 * the thread field that the loop tests and interrupts the sleep; it is reached from the quit
 * button, a double click or keys. Settings are copied from Gloria.slideShowOptions when the object
 * is built, so later edits do not affect a running show.
 */
package gloria;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class SlideShowThread implements Runnable, MouseListener, KeyListener, AWTEventListener {
  private ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");
  private GloriaFrame frame; 
  private File[] list;
  private JToolBar slideShowToolBar = new JToolBar();
  private JButton buttonStop = new JButton(res.getString("quit"));
  private boolean loop = Gloria.slideShowOptions.doesLoop();
  private boolean fullscreen = Gloria.slideShowOptions.doesFullScreen();
  /**
   * Milliseconds for Thread.sleep; a saved interval of 5 seconds gives 5000.
   */
  private int interval = 1000 * Gloria.slideShowOptions.getInterval();
  private JMenuBar menuBar;
  private JToolBar toolBar;
  private FullScreenWindow window;
  private Container container;
  private Runnable setup; 
  private Runnable load; 
  private Runnable finish; 
  private File file;
  /**
   * Volatile so the worker sees the null that stop writes from the event thread, and then leaves
   * its loop.
   */
  private volatile Thread thread;
  private int index = 0;

  public SlideShowThread(GloriaFrame frame, File[] list) {
    this.frame = frame;
    this.list = list;
    buttonStop.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stop();
      }
    });
    buttonStop.setMnemonic(KeyEvent.VK_Q);
    slideShowToolBar.add(buttonStop);

    // The frame's menu bar, toolbar and content pane are kept so finish can restore exactly what
    // setup removed.
    menuBar = frame.getJMenuBar();
    toolBar = frame.getToolBar();
    window = frame.getFullScreenWindow();
    container = frame.getContentPane();

    setup = new Runnable() {
      public void run() {
        // Full-screen mode shows the separate window and listens on it; windowed mode swaps the
        // frame's menu bar and toolbar for the one-button quit toolbar.
        if (fullscreen) {
          window.addKeyListener(SlideShowThread.this);
          window.addMouseListener(SlideShowThread.this);
          window.getContentPane().setBackground(Gloria.options.getFullScreenBackground());
          window.requestFocus();
          window.setVisible(true);
        } else {
          frame.addKeyListener(SlideShowThread.this);
          frame.addMouseListener(SlideShowThread.this);
          // Keys go to the focused quit button and clicks on the image to the canvas, not to the
          // frame, so the thread hears them wherever they go.
          Toolkit.getDefaultToolkit().addAWTEventListener(SlideShowThread.this,
              AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
          frame.setJMenuBar(null);
          container.remove(toolBar);
          container.add(slideShowToolBar, BorderLayout.NORTH);
        }
      }
    };

    load = new Runnable() {
      public void run() {
        if (fullscreen) {
          window.loadImage(file);
        } else {
          frame.loadImage(file);
        }
      }
    };

    finish = new Runnable() {
      public void run() {
        if (fullscreen) {
          window.setVisible(false);
          window.removeKeyListener(SlideShowThread.this);
          window.removeMouseListener(SlideShowThread.this);
        } else {
          frame.removeKeyListener(SlideShowThread.this);
          frame.removeMouseListener(SlideShowThread.this);
          Toolkit.getDefaultToolkit().removeAWTEventListener(SlideShowThread.this);
          frame.setJMenuBar(menuBar);
          container.remove(slideShowToolBar);
          container.add(toolBar, BorderLayout.NORTH);
          // Re-lays out the frame after the toolbar swap.
          frame.pack();
        }
      }
    };
  } // SlideShowThread

  public void run() {
    SwingUtilities.invokeLater(setup);

    // The loop runs only while the field still names this thread; stop sets it to null, so the
    // test fails on the next pass.
    thread = Thread.currentThread(); 
    while (thread == Thread.currentThread()) {
      try {
        file = list[index];
        SwingUtilities.invokeLater(load);

        // An interrupt from stop ends the sleep early; the empty catch swallows it, and the while
        // test then sees the cleared field.
        Thread.sleep(interval);

        // With three files, showing index 2 makes the index 3, which exceeds 2. Looping then
        // restarts at 0; otherwise stop ends the show after the last file has had its full
        // interval. Locking on this matches the lock that stop takes.
        synchronized (this) {
          index++;
          if (index > list.length - 1) {
            if (loop) {
              index = 0;
            } else {
              stop();
            }
          }
        }
      } catch (InterruptedException ie) {
      }
    }
    // Posted after the loop, so the interface is restored once, on the event thread.
    SwingUtilities.invokeLater(finish);
  }

  /**
   * Called both from the worker thread and from listeners on the event thread. A second call does
   * nothing.
   */
  private synchronized void stop() {
    if (thread != null) thread.interrupt();
    thread = null; 
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) { // double-clicked
      stop();
    }
  }

  public void mousePressed(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}

  public void keyPressed(KeyEvent e) {
    // In full screen, any key hides the window, so it ends the show too.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE || fullscreen) { // ESC is pressed 
      stop();
    }
  }

  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}

  /**
   * In windowed mode this object is a global listener, so key presses and mouse clicks from any
   * component reach the same handlers as the frame listeners.
   */
  public void eventDispatched(AWTEvent e) {
    if (e.getID() == KeyEvent.KEY_PRESSED) {
      keyPressed((KeyEvent) e);
    } else if (e.getID() == MouseEvent.MOUSE_CLICKED) {
      mouseClicked((MouseEvent) e);
    }
  }
}
