/*
 * Adds getting and setting of map-based options to the descriptive plugin interface.
 */
package gloria;

import java.util.Map;

public interface GloriaPlugin extends PluginInfo {
    Map getOption ();
    void setOption (Map map);
}
