/*
 * Shows a file as an icon scaled to fit inside the parent's inner area, or clears the icon when
 * the file is null or a directory.
 */
package gloria;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImagePreviewer extends JLabel {

  /** Creates a new instance of ImagePreviewer */
  public ImagePreviewer() {
    super();
  }

  public void display(File file) {
    if(file == null || file.isDirectory())
    {
      clear();
      return;
    }

    // get size
    Dimension d = this.getParent().getSize();
    Insets i = this.getParent().getInsets();
    int w = d.width - i.left - i.right;
    int h = d.height - i.top - i.bottom;

    ImageIcon imageIcon = new ImageIcon(file.getPath());

    // scale along the longer side, keeping the aspect ratio
    if(imageIcon.getIconWidth() > imageIcon.getIconHeight())
      h = -1;
    else
      w = -1;
    Image image = imageIcon.getImage();
    this.setIcon(new ImageIcon(
                     image.getScaledInstance(w, h, Image.SCALE_FAST)));
  }

  public void clear() {
    this.setIcon(null);
  }
}
