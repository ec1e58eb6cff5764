package app.wizard.edition;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.browser.BrowserLauncher;
import app.util.Log;

/**
 * Opens the edition comparison page of the selector's product in the browser.
 */
class EditionCompareListener extends MouseAdapter {

	final EditionSelector selector;
	private final String url;

	EditionCompareListener(EditionSelector selector, String url) {
		this.selector = selector;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			BrowserLauncher.openUrl(url);
		} catch (Exception ex) {
			Log.error("Cannot open browser: " + ex);
		}
	}

}
