/*
 * When the dialog is shown, this listener queues a ShownRemoveTask on the event thread, which
 * scrolls the selection into view and detaches the chooser's resize listener.
 */
package app.filechooser;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

import app.dialog3.AppDialog;

class ComponentShownListener extends ComponentAdapter {
	ComponentShownListener(FileChooser owner, AppDialog dialog) {
		this.owner = owner;
		this.component = dialog;
	}

	@Override
	public void componentShown(ComponentEvent evt) {
		SwingUtilities.invokeLater(new ShownRemoveTask(this));
	}
	final FileChooser owner;
	final AppDialog component;
}
