package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the file list to list view mode. 
 */
class ListViewListener implements ActionListener {
	final FileChooser panel;
	ListViewListener(final FileChooser panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// View type 0 is the list view; DetailsViewListener sets 1 for details.
		panel.fileList.setViewType(0);	
	}
}
