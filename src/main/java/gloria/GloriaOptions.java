/*
 * Serializable holder of viewer settings: locale, install and current directory, image scale hint
 * and full-screen background colour. Defaults come from the JVM's locale and working directory,
 * with SCALE_DEFAULT and black. The accessors are synchronized except those for the scale hint.
 */
package gloria;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;
import java.util.Locale;

public class GloriaOptions implements Serializable {
	/**
	 * Null until set, e.g. by the first-time setup in Gloria.
	 */
	private String installedDir = null;
	private Locale locale = Locale.getDefault();
	private String currentDir = System.getProperty("user.dir");
	private int scaleHint = Image.SCALE_DEFAULT;
	private Color bgColor = Color.black;
	
	public GloriaOptions() {}
	public synchronized Locale getLocale() {return locale;}
	public synchronized void setLocale(Locale locale) {this.locale = locale;}
	public synchronized String getInstalledDirectory() {return installedDir;}
	public synchronized void setInstalledDirectory(String installedDir) {this.installedDir = installedDir;}
	public synchronized String getCurrentDirectory() {return currentDir;}
	public synchronized void setCurrentDirectory(String currentDir) {this.currentDir = currentDir;}
	/**
	 * Unlike the other accessors, not synchronized.
	 */
	public int getScaleHint() {return scaleHint;}
	public void setScaleHint(int hint) {scaleHint = hint;}
	public synchronized Color getFullScreenBackground() {return bgColor;}
	public synchronized void setFullScreenBackgroud(Color color) {bgColor = color;}
}
