/*
 * Forwards the address combo box's action event to the browser panel, which submits the typed
 * address for loading.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* AddressEnterAction.java
*/

class AddressEnterAction implements ActionListener {
	final BrowserPanel browser;
	AddressEnterAction(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void actionPerformed(ActionEvent pEvent) {
		browser.submitAddress();
	}
}
