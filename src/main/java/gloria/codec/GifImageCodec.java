/*
 * Loads GIF images through the AWT default toolkit and converts them to BufferedImage, while
 * saving is reported as unsupported.
 */
package gloria.codec;

import adventure.ImageUtilities;

import gloria.GloriaCodec;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Map;

public class GifImageCodec implements GloriaCodec{

    public BufferedImage getImage(String filename) throws Exception{
        // Toolkit.getImage can return before the pixels are decoded, so any waiting is left to
        // createBufferedImage.
        Image image = Toolkit.getDefaultToolkit().getImage(filename);
        return ImageUtilities.createBufferedImage(image);
    }

    // Saving is not supported by this codec.
    public void putImage(BufferedImage src,String file) throws Exception{

    }

    public boolean supportsLoad(){
        return true;
    }

    public boolean supportsSave(){
        return false;
    }


    /**
     * Extensions are given in lowercase and without a dot.
     */
    public String[] getExtensions(){
        return new String[]{"gif"};
    }

    public String getName(){
        return "GIF";
    }

    public String getDescription(){
        return "GIF image CODEC for Gloria.";
    }

    public String getVersion(){
        return "1.0";
    }

    public String getAuthor(){
        return "Jiro Yamada";
    }

    public String getComment(){
        return "Copyright (C) 1999 Jiro Yamada";
    }

    /**
     * No options exist, so null is returned instead of an empty map, and setOption ignores its
     * argument.
     */
    public Map getOption(){
        return null;
    }

    public void setOption(Map map){
    }
}
