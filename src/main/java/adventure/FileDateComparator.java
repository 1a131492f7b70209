package adventure;

import java.io.File;
import java.util.Comparator;

/**
 * The FileDateComparator is the date comparator for the objects of java.io.File.
 */
public class FileDateComparator implements Comparator {
	/**
	 * Oldest first. Files that do not exist report 0 and sort first. Explicit comparisons avoid
	 * narrowing a long difference to int.
	 */
	public int compare(Object obj1, Object obj2) {
    	File file1 = (File)obj1;
    	File file2 = (File)obj2;
		if (file1.lastModified() > file2.lastModified())
			return 1;
		else if (file1.lastModified() < file2.lastModified())
			return -1;
		return 0;
	}
}
