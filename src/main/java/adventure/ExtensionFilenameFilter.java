/*
 * Accepts names ending in "." plus any given extension, ignoring case, and also accepts
 * directories.
 */
package adventure;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The ExtensionFilenameFilter filteres the filenames with extensions.
 * See also JFileChooser which uses FileFilter.
 */
public class ExtensionFilenameFilter implements FilenameFilter {
	private String extensions[];

	public ExtensionFilenameFilter(String extension) {
		extensions = new String[1];
		extensions[0] = extension;
	}

	public ExtensionFilenameFilter(String extensions[]) {
		this.extensions = extensions;
	}

	public boolean accept(File dir, String name) {
		for (int i = 0; i < extensions.length; i++) {
			// Example: "txt" accepts "A.TXT"; the directory test sits inside the loop, so an empty
			// array rejects everything.
			if (name.toLowerCase().endsWith("." + extensions[i].toLowerCase())
				|| (new File(dir, name)).isDirectory())
				return true;
		}
		return false;
	}
}
