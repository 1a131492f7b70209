/*
 * Joins image load and save with plugin metadata and handled file extensions.
 */
package gloria;

public interface GloriaCodec extends ImageCodec, GloriaPlugin{
    public String[] getExtensions();
}
