/*
 * Default URL listener for the browser panel. It parses the typed address and navigates there only
 * when parsing succeeds and UrlFilter allows the URL; a malformed address is just logged.
 */
package app.browser;

import java.net.URL;

import app.util.Log;

/**
* AddressHandler.java
*/

class AddressHandler implements UrlListener {
	final BrowserPanel browser;
	AddressHandler(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void loadUrl(String pAddress) {
		URL url = null;
		try {
			url = new URL(pAddress);
		} catch (Exception ex) {
			Log.exception(ex);
		}
		if (url != null && UrlFilter.isAllowed(url)) {
			browser.navigateTo(url);
		}
	}
}
