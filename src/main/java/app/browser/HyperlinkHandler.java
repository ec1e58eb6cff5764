/*
 * Passes each hyperlink event from the page view to the browser panel, which updates the status
 * bar or follows the link.
 */
package app.browser;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
* HyperlinkHandler.java
*/

class HyperlinkHandler implements HyperlinkListener {
	final BrowserPanel browser;
	HyperlinkHandler(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void hyperlinkUpdate(HyperlinkEvent pEvent) {
		browser.handleHyperlink(pEvent);
	}
}
