/*
 * Selects all of the address text each time the address field gains focus, so typing replaces the
 * old address.
 */
package app.browser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
* AddressFocusListener.java
*/

class AddressFocusListener extends FocusAdapter {
	final BrowserPanel browser;
	AddressFocusListener(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void focusGained(FocusEvent pEvent) {
		browser.selectAddressText();
	}
}
