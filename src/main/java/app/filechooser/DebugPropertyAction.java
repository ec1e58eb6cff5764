package app.filechooser;

import java.security.PrivilegedAction;

class DebugPropertyAction implements PrivilegedAction {
	final FileChooserUI owner;
	
	DebugPropertyAction(FileChooserUI owner) {
		this.owner = owner;
	}
	
	public String getPropertyName() {
		return "swing.debug";
	}
	
	public Object run() {
		return System.getProperty(getPropertyName());
	}
	
}
