/*
 * Button and popup menu action that steps the browser panel forward one entry in its history.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* ForwardAction.java
*/

class ForwardAction implements ActionListener {
	final BrowserPanel browser;
	ForwardAction(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void actionPerformed(ActionEvent pEvent) {
		browser.goForward();
	}
}
