/*
 * Watches the page view's properties and tells the browser panel a load has finished when the page
 * property changes, which clears the loading status.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
* PageChangeListener.java
*/

class PageChangeListener implements PropertyChangeListener {
	final BrowserPanel browser;
	PageChangeListener(BrowserPanel pBrowser) {
		browser = pBrowser;
	}
	public void propertyChange(PropertyChangeEvent pEvent) {
		if("page".equals(pEvent.getPropertyName())) {
			browser.onPageLoaded();
		}
	}
}
