/*
 * Switches the chooser's file list to view type 1 on each action, just as ListViewListener sets
 * view type 0.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets display mode to the details view. 
 */
class DetailsViewListener implements ActionListener {
	final FileChooser panel;
	DetailsViewListener(final FileChooser panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.fileList.setViewType(1);	
	}
}
