package adventure;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter for filtering filenames by the extensions.<br>
 */
public class SuffixFileFilter extends FileFilter {
	//Accept all directories and all files with the given extension.
	private String extension;
	public SuffixFileFilter(String extension) {
	    this.extension = extension;
	}

	/**
	 * Directories always pass so the chooser can browse. The suffix match ignores case, and the
	 * extension is given without the dot.
	 */
	public boolean accept(File file) {
		boolean accepted = file.isDirectory();
		if (!accepted)
			accepted = file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
		return accepted;
	}

	// The description of this filter
	public String getDescription() {
		// For "png" this gives "PNG Files (*.png)".
		return extension.toUpperCase() + " Files (*." + extension.toLowerCase() + ")";
	}
}
