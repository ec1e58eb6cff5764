/*
 * Forwards every action event it receives to goBack on the FileChooser given at construction.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener implements ActionListener {
	final FileChooser panel;
	BackListener(final FileChooser panel) {
		this.panel = panel;	
	}
	@Override
	public void actionPerformed(ActionEvent e){
		panel.goBack();
	}
}
