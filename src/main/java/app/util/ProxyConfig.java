package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The proxy the suite connects through, saved in the user's proxy.properties.
 */
public class ProxyConfig {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_HTTP = 1;
	public static final int DEFAULT_PORT = 80;

	private static ProxyConfig instance;

	private boolean enabled;
	private String host;
	private int port = DEFAULT_PORT;
	private String user;
	private String password;

	public static synchronized ProxyConfig getInstance() {
		if (instance == null) {
			instance = new ProxyConfig();
			instance.load();
		}
		return instance;
	}

	private static File getFile() {
		return AppPaths.getUserFile("proxy.properties", false);
	}

	private void load() {
		File file = getFile();
		if (!file.exists()) {
			return;
		}
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			Log.logException(e);
			return;
		}
		enabled = Boolean.parseBoolean(properties.getProperty("enabled"));
		host = properties.getProperty("host");
		try {
			port = Integer.parseInt(properties.getProperty("port", String.valueOf(DEFAULT_PORT)));
		} catch (NumberFormatException e) {
			port = DEFAULT_PORT;
		}
		user = properties.getProperty("user");
		password = properties.getProperty("password");
	}

	public void save() throws IOException {
		Properties properties = new Properties();
		properties.setProperty("enabled", String.valueOf(enabled));
		properties.setProperty("port", String.valueOf(port));
		if (host != null) {
			properties.setProperty("host", host);
		}
		if (user != null) {
			properties.setProperty("user", user);
		}
		if (password != null) {
			properties.setProperty("password", password);
		}
		File file = getFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, "Proxy");
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isProxyEnabled() {
		return isEnabled();
	}

	public void setProxyEnabled(boolean enabled) {
		setEnabled(enabled);
	}

	public int getType() {
		return enabled ? TYPE_HTTP : TYPE_NONE;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void resetPort() {
		port = DEFAULT_PORT;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean hasCredentials() {
		return user != null && user.length() > 0;
	}
}
