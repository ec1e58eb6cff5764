package app.browser;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import app.util.Log;

/**
* BrowserLauncher.java: opens an address in the system browser, through
* java.awt.Desktop where it can browse, else through xdg-open. Where no
* browser can be opened it says so in the log and throws the IOException.
*/

public class BrowserLauncher {
	public static void openUrl(String pUrl) throws IOException {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(pUrl));
			} else {
				new ProcessBuilder("xdg-open", pUrl).start();
			}
		} catch (IOException | URISyntaxException ex) {
			Log.warn("No browser can be opened here for " + pUrl + ": " + ex.getMessage());
			throw ex instanceof IOException ? (IOException)ex : new IOException(ex);
		}
	}

	public static void openURL(String pUrl) throws IOException {
		openUrl(pUrl);
	}

	public static void open(String pUrl) throws IOException {
		openUrl(pUrl);
	}

	public static void launch(String pUrl) throws IOException {
		openUrl(pUrl);
	}
}
