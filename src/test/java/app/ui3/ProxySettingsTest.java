package app.ui3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLConnection;

import org.junit.jupiter.api.Test;

import app.util.ProxyConfig;

class ProxySettingsTest {

	@Test
	void requestGoesThroughAnHttpProxyButNotThroughTypeNone() throws Exception {
		URLConnection connection = new URL("http://localhost/").openConnection();
		SystemProxyOverride override = new SystemProxyOverride(connection,
				new ProxySettings("proxy.local", ProxyConfig.TYPE_HTTP, "3128", false, null, null));
		assertEquals("proxy.local", System.getProperty("proxyHost"));
		assertEquals("3128", System.getProperty("proxyPort"));
		override.restore();

		override = new SystemProxyOverride(connection,
				new ProxySettings("proxy.local", ProxyConfig.TYPE_NONE, "3128", false, null, null));
		assertEquals("", System.getProperty("proxyHost"));
		override.restore();
	}
}
