package app.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.net.URL;

import org.junit.jupiter.api.Test;

import app.util.ProxyConfig;

class ProxyStateTest {

	@Test
	void proxyCredentialsGoToTheProxyOnlyAndAUserWithoutPasswordIsAnswered() throws Exception {
		ProxyConfig config = ProxyConfig.getInstance();
		config.setEnabled(true);
		config.setHost("proxy.local");
		config.setPort(3128);
		config.setUser("user");
		config.setPassword(null);
		ProxyState state = new ProxyState();
		state.applyProxy(new URL("http://localhost/").openConnection());
		try {
			assertEquals("user", Authenticator.requestPasswordAuthentication("proxy.local", null, 3128, "http", "", "basic",
					null, RequestorType.PROXY).getUserName());
			assertNull(Authenticator.requestPasswordAuthentication("localhost", null, 80, "http", "", "basic",
					null, RequestorType.SERVER));
		} finally {
			state.restoreProxy();
			Authenticator.setDefault(null);
			config.setEnabled(false);
			config.setUser(null);
		}
	}
}
