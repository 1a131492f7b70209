package adventure;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

/**
 * The InverseFileNameComparator is the name comparator for the java.io.File objects.
 * Inverse-ordered. See also FileNameComparator.
 */
public class InverseFileNameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
    	File file1 = (File)obj1;
    	File file2 = (File)obj2;
		// Swapped arguments give descending name order.
		return Collator.getInstance().compare(file2.getName(), file1.getName());
	}
}
