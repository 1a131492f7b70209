/*
 * Starts the image viewer. The static block runs before any use of the class: it loads saved
 * options or, when they can't be read, builds defaults and asks the user for locale and install
 * location. A gloria.lang system property overrides the locale, and options are saved only when
 * setup ran or the property was given. It then sets the JVM default locale and loads codecs and
 * filters, which later code reads through the static fields.
 */
package gloria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.UIManager;

/**
   Gloria is an image viewer.
*/
public class Gloria {
    static GloriaOptions options;
	static SlideShowOptions slideShowOptions;
	static Map codecs;
	static List filters;
	
	static {
		codecs = new HashMap();
		filters = new ArrayList();
		
		boolean setup = false;
		String lang = System.getProperty("gloria.lang");
		
		try {
			// An IOException here is taken to mean no saved options exist, which triggers
			// first-time setup.
			GloriaUtilities.loadAllOptions();
		} catch (IOException e) {
			setup = true;
		}
		
		// Only this branch assigns options and slideShowOptions here; the lang branch needs
		// options to be set already.
		if (setup) {
			options = new GloriaOptions();
			slideShowOptions = new SlideShowOptions();
			final InitialSetupDialog setupDialog = new InitialSetupDialog();
			setupDialog.setVisible(true);
			options.setLocale(setupDialog.getSelectedLocale());
			// The install directory is the parent folder of the file chosen in the dialog.
			options.setInstalledDirectory(setupDialog.getSelectedFile().getParent());
		} else if (lang != null) {
				// Exactly "ja" selects Japanese; any other given value falls back to English.
				if (lang.equals("ja"))
					options.setLocale(Locale.JAPANESE);
				else
					options.setLocale(Locale.ENGLISH);
		}
		if (setup || lang != null)
			GloriaUtilities.saveAllOptions();
		
		// Set before codecs, filters and any ResourceBundle are loaded, so later lookups use the
		// chosen locale.
		Locale.setDefault(options.getLocale());

		GloriaUtilities.loadCodecs();
		GloriaUtilities.loadFilters();
	}
	
	/**
	   Create a new GloriaFrame and show frame.
	   @param file an image file name
	*/
	public Gloria(String file) {
		GloriaFrame frame = new GloriaFrame(file);
		frame.pack();
		frame.setLocation(0, 0);
		frame.setVisible(true);
	}

	public Gloria() {this(null);}
	
	public static void main(String[]args) {
		try {
			// A failing look-and-feel is only printed; startup continues with the default one.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {
			e.printStackTrace();
		}

		if (args.length > 0)
			new Gloria(args[0]);
		else
			new Gloria(null);
	}
}
