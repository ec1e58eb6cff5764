/*
 * Sends both press and release events to the panel, because the popup trigger comes on press on
 * some platforms and on release on others.
 */
package app.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* PopupMouseListener.java
*/

class PopupMouseListener extends MouseAdapter {
	final BrowserPanel browser;
	PopupMouseListener(BrowserPanel pBrowser) {
		browser = pBrowser;
	}

	public void mousePressed(MouseEvent pEvent) {
		browser.showPopupMenu(pEvent);
	}

	public void mouseReleased(MouseEvent pEvent) {
		browser.showPopupMenu(pEvent);
	}

}
