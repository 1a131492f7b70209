/*
 * Holds the slide-show settings that SlideShowDialog edits and SlideShowThread reads: start
 * directory, automatic or manual advance, interval, sort code, loop and full screen. A new
 * instance starts in the working directory with automatic advance every 5 seconds, no sorting, and
 * neither loop nor full screen. Only the directory accessors are synchronized.
 */
package gloria;

import java.io.Serializable;

public class SlideShowOptions implements Serializable {
  public final static int NO_SORT = 0;
  public final static int NAME_FORWARD = 1;
  public final static int NAME_BACKWARD = 2;
  public final static int DATE_FORWARD = 3;
  public final static int DATE_BACKWARD = 4;
  public final static int RANDOM = 5;

  private String currDir;
  private boolean auto;
  /**
   * Seconds; the dialog keeps it within 0 to 10, and SlideShowThread multiplies it by 1000.
   */
  private int interval;
  private int mode;
  private boolean loop;
  private boolean fullscreen;

  public SlideShowOptions() {
    currDir = System.getProperty("user.dir");
    auto = true;
    interval = 5;
    mode = NO_SORT;
    loop = false;
    fullscreen = false;
  }

  public synchronized String getCurrentDirectory() {
    return currDir;
  }

  public synchronized void setCurrentDirectory(String path) {
    currDir = path;
  }

  public boolean doesAuto() {
    return auto;
  }

  public void setAuto(boolean bool) {
    auto = bool;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int second) {
    interval = second;
  }

  public int getSortMode() {
    return mode;
  }

  public void setSortMode(int i) {
    mode = i;
  }

  public boolean doesLoop() {
    return loop;
  }

  public void setLoop(boolean l) {
    loop = l;
  }

  public boolean doesFullScreen() {
    return fullscreen;
  }

  public void setFullScreen(boolean f) {
    fullscreen = f;
  }
}
