/*
 * Orders PluginInfo objects by name using the default locale's Collator; any other type throws
 * ClassCastException.
 */
package gloria;

import java.text.Collator;
import java.util.Comparator;

public class PluginComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        String name1 = ((PluginInfo)o1).getName();
        String name2 = ((PluginInfo)o2).getName();

        return Collator.getInstance().compare(name1, name2);
    }
}
