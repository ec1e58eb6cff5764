package app.filechooser;

import java.security.PrivilegedAction;

final class NoXpPropertyAction implements PrivilegedAction {
	
	public String getPropertyValue() {
		return System.getProperty("swing.noxp");
	}
	
	public Object run() {
		return getPropertyValue();
	}
	
}
