package adventure;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

/**
 * The FileNameComparator is the name comparator for the objects of java.io.File.
 * The comparison rule is same for java.text.Collator.
 */
public class FileNameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
    	File file1 = (File)obj1;
    	File file2 = (File)obj2;
		// Compares names only, not paths, by the default locale's collation. Equal names in
		// different directories compare equal.
		return Collator.getInstance().compare(file1.getName(), file2.getName());
	}
}
