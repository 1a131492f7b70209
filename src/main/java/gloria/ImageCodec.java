package gloria;

import java.awt.image.BufferedImage;

/**
 * 画像ファイルのload/saveインターフェイスです。<br>
 *
 */

public interface ImageCodec{

 /**
 * 画像ファイルをロードします
 * @param file ファイル名
 * @return BufferedImage画像のインスタンス(ロードに失敗するとnull)
 */

 public BufferedImage getImage(String file) throws Exception;

 /**
 * 画像ファイルをセーブします
 * @param src BufferedImage画像のインスタンス
 * @param file ファイル名
 */

 public void putImage(BufferedImage src,String file) throws Exception;
 
 /**
  * ロードをサポートしているか否か
  */
  public boolean supportsLoad();

 /**
  * セーブをサポートしているか否か
  */
  public boolean supportsSave();
}
