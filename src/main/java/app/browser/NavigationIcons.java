/*
 * Shared, lazily created holder for the back and forward navigation icons. Each icon is loaded
 * from the classpath on its first request and cached afterwards.
 */
package app.browser;

import javax.swing.ImageIcon;

import app.util.Log;

/**
* NavigationIcons.java
*/

public class NavigationIcons {


	private static NavigationIcons instance;
	private ImageIcon backIcon;
	private ImageIcon forwardIcon;

	private NavigationIcons() {}

	public static NavigationIcons getInstance() {
		if (instance == null) {
			instance = new NavigationIcons();
		}
		return instance;
	}

	public ImageIcon getBackIcon() {
		// If the resource is missing or loading throws, the exception is logged and null is
		// returned; the field stays null, so the next call tries again.
		if(backIcon == null) {
			try {
				backIcon = new ImageIcon(getClass().getClassLoader().getResource("uiwidgetIcons/icon_back.gif"));
			} catch (Exception ex) {
				Log.exception(ex);
			}
		}
		return backIcon;
	}

	public ImageIcon getForwardIcon() {
		if(forwardIcon == null) {
			try {
				forwardIcon = new ImageIcon(getClass().getClassLoader().getResource("uiwidgetIcons/icon_forward.gif"));
			} catch (Exception ex) {
				Log.exception(ex);
			}
		}
		return forwardIcon;
	}


}
