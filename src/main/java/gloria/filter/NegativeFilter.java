/*
 * Inverts every color component of an image through a lookup table, mapping each value v to 255
 * minus v, and exposes no options.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.LookupOp;
import java.awt.image.LookupTable;
import java.awt.image.ShortLookupTable;
import java.util.Map;

public class NegativeFilter implements GloriaFilter {
    public BufferedImage filter (BufferedImage src) {
        short[] invert = new short[256];
        for (int i = 0; i < 256; i += 1) {
            invert[i] = (short) (255 - i);
        }
        // Offset 0 makes the table index equal the component value, so 0 becomes 255 and 200
        // becomes 55.
        LookupTable table = new ShortLookupTable(0, invert);
        LookupOp op = new LookupOp(table, null);
        // A null destination makes LookupOp allocate a new image, leaving src unmodified.
        return op.filter(src, null);
    }

    public String getName () {
        return "Negative";
    }

    public String getDescription () {
        return "A filter that inverts color components of an image.";
    }

    public String getAuthor () {
        return "Hana Tanaka";
    }

    public String getVersion () {
        return "1.0";
    }

    public String getComment () {
        return "Copyright (C) 1999 Hana Tanaka";
    }

    public Map getOption () {
        return null;
    }

    public void setOption (Map map) {
        return;
    }
}
