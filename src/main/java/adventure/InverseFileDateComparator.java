package adventure;

import java.io.File;
import java.util.Comparator;

/**
 * The InverseFileDateComparator is the date comparator for the objects of java.io.File.
 * Inverse-ordered.
 */
public class InverseFileDateComparator implements Comparator {
	/**
	 * Newest first, the reverse of FileDateComparator.
	 */
	public int compare(Object obj1, Object obj2) {
    	File file1 = (File)obj1;
    	File file2 = (File)obj2;
		if (file1.lastModified() < file2.lastModified())
			return 1;
		else if (file1.lastModified() > file2.lastModified())
			return -1;
		return 0;
	}
}
