/*
 * Carries the protocol, host, port and access code that LicenseFetcher uses to build its request,
 * plus a checked flag. Port and access code may be null: the fetcher leaves out the port when it
 * is null or empty and the access code when it is null.
 */
package app.config;

public class ServerTarget {
	
	private String protocol;
	private String host;
	private String port;
	private String accessCode;
	private boolean checked;
	
	/** Construct with defaults */
	public ServerTarget(String protocol, String host, String port, String accessCode) {
		if ( protocol == null )
			protocol = "http://";
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.accessCode = accessCode;
	}

	public void setProtocol(String v) {
		this.protocol = v;
	}

	public String getProtocol() {
		return (protocol);
	}

	public void setHost(String v) {
		this.host = v;
	}

	public String getHost() {
		return (host);
	}

	public void setPort(String v) {
		this.port = v;
	}

	public String getPort() {
		return (port);
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}
	
	public String getAccessCode() {
		return accessCode;
	}

	public void setChecked(boolean checked) {
		this.checked =checked;
	}
	
	public boolean getChecked() {
		return checked;
	}
}
