/*
 * Darkens an image by scaling its color samples by 0.8 with a RescaleOp, and returns fixed
 * descriptive strings with no options.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.Map;

public class DarkenFilter implements GloriaFilter {
    public BufferedImage filter(BufferedImage src) {
        // Scale 0.8 and offset 0 map a sample of 200 to 160, so samples only shrink.
        RescaleOp op = new RescaleOp(0.8f,0.0f,null);
        // The null destination makes the op allocate a new image, leaving src untouched.
        return op.filter(src,null);
    }
    public String getName() {
        return "Darken";
    }
    public String getDescription() {
        return "A filter that darkens an image.";
    }
    public String getAuthor() {
        return "Kenji Tanaka";
    }
    public String getVersion() {
        return "1.0";
    }
    public String getComment() {
        return "Copyright (C) 1999 Kenji Tanaka";
    }
    /**
     * Null signals no options, matching setOption, which ignores its map.
     */
    public Map getOption() {
        return null;
    }
    public void setOption(Map map) {}
}
