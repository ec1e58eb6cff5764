/*
 * Selects all of the field's text each time it gains focus, so the read-only URL is ready to copy;
 * losing focus does nothing.
 */
package app.installer.finish;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class SelectAllOnFocus implements FocusListener {
	final JTextField field;
	final ServerStartPage owner;

	SelectAllOnFocus(ServerStartPage serverStartPage, JTextField field2) {
		owner=serverStartPage;
		this.field=field2;
	}

	public void focusGained(FocusEvent event) {
		this.field.selectAll();
	}
	
	public void focusLost(FocusEvent event) {}
}
