/*
 * Button and popup menu action that steps the browser panel back one entry in its history.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* BackAction.java
*/

class BackAction implements ActionListener {
	final BrowserPanel browser;
	BackAction(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void actionPerformed(ActionEvent pEvent) {
		browser.goBack();
	}
}
