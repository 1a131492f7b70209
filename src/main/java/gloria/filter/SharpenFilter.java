/*
 * Sharpens an image by convolving it with a 3x3 kernel, and returns fixed descriptive strings with
 * no options.
 */
package gloria.filter;

import gloria.GloriaFilter;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Map;

public class SharpenFilter implements GloriaFilter{
    public SharpenFilter(){
    }
    public BufferedImage filter(BufferedImage src){
        // The weights sum to 1, so flat areas keep their value while edges steepen: 100 among
        // neighbours of 80 becomes 200 - 80 = 120.
        float[] data = { 0.0f,  -.25f, 0.0f,
                         -.25f, 2.0f, -.25f,
                         0.0f,  -.25f, 0.0f};
        Kernel kernel=new Kernel(3,3,data);
        // EDGE_NO_OP copies the border pixels unchanged, where the kernel would reach outside the
        // image.
        ConvolveOp op=new ConvolveOp(kernel,ConvolveOp.EDGE_NO_OP,null);
        // A null destination makes ConvolveOp create a new result image.
        src=op.filter(src,null);
        return src;
    }
    public String getName(){ return "Sharpen"; }
    public String getDescription(){ return "A filter that sharpens an image."; }
    public String getAuthor(){ return "Jane Doe"; }
    public String getVersion(){ return "1.0"; }
    public String getComment(){ return "Copyright (C) 1999 Jane Doe"; }
    public Map getOption(){ return null; }
    public void setOption(Map option){}
}
