/*
 * Go button action; it submits the address field's text the same way pressing Enter does.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* GoAction.java
*/

class GoAction implements ActionListener {
	final BrowserPanel browser;
	GoAction(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void actionPerformed(ActionEvent pEvent) {
		browser.submitAddress();
	}
}
