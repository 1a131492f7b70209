/*
 * Keeps the two option objects in one serialized file in the user's home directory, and loads
 * codec and filter plug-ins from jar files. loadAllOptions and saveAllOptions read and write
 * Gloria.options first, then Gloria.slideShowOptions, and the reads rely on that same order. The
 * plug-in loaders take the installed directory from Gloria.options, so the options must be set
 * before they run. Each jar is handled on its own, and a failing jar is reported without stopping
 * the others.
 */
package gloria;

import adventure.ExtensionFilenameFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ResourceBundle;

public class GloriaUtilities {
  private static ResourceBundle res = ResourceBundle.getBundle("gloria.Resources");

  private static final File optionFile =
      new File(System.getProperty("user.home"), "gloria.options");

  /** Loads all saved options */
  public static void loadAllOptions() throws java.io.IOException {
    // load options
    // IOException, including a missing file, reaches the caller. If only the second read fails,
    // Gloria.options has already been replaced. The streams are closed on every path.
    try (FileInputStream fis = new FileInputStream(optionFile);
         ObjectInputStream ois = new ObjectInputStream(fis)) {

      Gloria.options = (GloriaOptions) ois.readObject();
      Gloria.slideShowOptions = (SlideShowOptions) ois.readObject();
    } catch(SecurityException se) {
      System.err.println(se.getMessage());
      // A class that cannot be resolved, or a security denial, ends the whole program with status
      // 1 instead of falling back to default options.
      System.exit(1);
    } catch(ClassNotFoundException cnfe) {
      System.err.println(cnfe.getMessage());
      System.exit(1);
    }
  }

  /** Saves all options */
  public static void saveAllOptions() {
    // save options
    // Rewrites the whole file. Failures are only printed and are not passed on.
    try (FileOutputStream fos = new FileOutputStream(optionFile);
         ObjectOutputStream oos = new ObjectOutputStream(fos)) {
      oos.writeObject(Gloria.options);
      oos.writeObject(Gloria.slideShowOptions);
    } catch(SecurityException se) {
      System.err.println(se.getMessage());
    } catch(IOException ioe) {
      System.err.println(ioe.getMessage());
    }
  }

  /**
   * Loads image codecs found in codec directory.
   */
  public static void loadCodecs() {
    URLClassLoader loader = null;
    // listFiles returns null when the directory is missing or cannot be read, and the loop
    // condition turns that into zero iterations.
    File[] codecs = new File(Gloria.options.getInstalledDirectory(), "codec").
        listFiles(new ExtensionFilenameFilter("jar"));

    for(int i = 0; codecs != null && i < codecs.length; i++) {
      try {
        URL url = new URL("file", "", codecs[i].getPath());
        loader = new URLClassLoader(new URL[] {url});
        String name = codecs[i].getName();
        // The class name comes from the file name, so codec/Png.jar loads gloria.codec.Png. A name
        // with no lower-case ".jar" makes indexOf return -1, substring throw, and the catch below
        // report it.
        Class c = loader.loadClass("gloria.codec." +
                                   name.substring(0, name.indexOf(".jar")));

        if(c != null) {
          // interface check
          boolean implemented = false;
          // getInterfaces lists only the interfaces the class declares itself, so a class that
          // gets GloriaCodec through a superclass or through another interface is skipped.
          Class[] interfaces = c.getInterfaces();
          for(int j = 0; j < interfaces.length; j++) {
            if(interfaces[j].getName().equals("gloria.GloriaCodec")) {
              implemented = true;
              break;
            }
          }

          if(implemented) {
            // newInstance needs an accessible no-argument constructor; without one, the exception
            // goes to the catch below and the next jar is tried.
            GloriaCodec codec = (GloriaCodec) c.newInstance();
            String[] extensions = codec.getExtensions();
            for(int j = 0; j < extensions.length; j++) {
              // The same codec instance is put under each of its extensions, in lower case, so
              // "JPG" is stored as "jpg".
              Gloria.codecs.put(extensions[j].toLowerCase(), codec);
            }
          }
        }
      } catch (Exception e) {
        System.out.println(e.getMessage() +
                           ": An error occurred while loading a plug-in.");
      }
    }
  }

  /**
   * Loads image filters found in filter directory.
   */
  public static void loadFilters() {
    URLClassLoader loader = null;
    File[] filters = new File(Gloria.options.getInstalledDirectory(), "filter").
        listFiles(new ExtensionFilenameFilter("jar"));

    for(int i = 0; filters != null && i < filters.length; i++) {
      try {
        URL url = new URL("file", "", filters[i].getPath());
        loader = new URLClassLoader(new URL[] {url});
        String name = filters[i].getName();
        // Same naming rule as loadCodecs: the jar's base name before ".jar" becomes a class in the
        // gloria.filter package.
        Class c = loader.loadClass("gloria.filter." +
                                   name.substring(0, name.indexOf(".jar")));

        if(c != null) {
          // interface check
          boolean implemented = false;
          Class[] interfaces = c.getInterfaces();
          for(int j = 0; j < interfaces.length; j++) {
            if(interfaces[j].getName().equals("gloria.GloriaFilter")) {
              implemented = true;
              break;
            }
          }

          if(implemented) {
            GloriaFilter filter = (GloriaFilter) c.newInstance();
            // Filters are added in the order listFiles returns the jars, and the File API does not
            // fix that order.
            Gloria.filters.add(filter);
          }
        }
      } catch (Exception e) {
        System.out.println(e.getMessage() +
                           ": An error occurred while loading a plug-in.");
      }
    }
  }
}
