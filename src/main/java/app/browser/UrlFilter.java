package app.browser;

import java.net.URL;

/**
* UrlFilter.java: the addresses the page view may load, those of the protocols it can show.
*/

class UrlFilter {
	static boolean isAllowed(URL pUrl) {
		String protocol = pUrl.getProtocol();
		return "http".equals(protocol) || "https".equals(protocol)
			|| "file".equals(protocol) || "jar".equals(protocol);
	}
}
