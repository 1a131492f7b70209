/*
 * Declares string accessors that describe a plugin's identity and origin.
 */
package gloria;

public interface PluginInfo {
    String getName ();
    String getDescription ();
    String getVersion ();
    String getAuthor ();
    String getComment ();
}
