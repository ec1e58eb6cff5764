/*
 * Declares getter and setter pairs for server connection settings: protocol, timeout, host, access
 * code, proxy use and automatic connection.
 */
package app.config;

public interface ServerSettings {

	public String getProtocol();
	public void setProtocol(String protocol);
	public int getTimeout();
	public void setTimeout(int timeout);
	public String getHost();
	public void setHost(String host);
	public String getAccessCode();
	public void setAccessCode(String code);
	public boolean getUseProxy();
	public void setUseProxy(boolean useProxy);
	public boolean getAutoConnect();
	public void setAutoConnect(boolean autoConnect);
}
