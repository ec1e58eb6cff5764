/*
 * Combo box renderer that shows each server entry by its label instead of the default string form.
 */
package app.ui.patch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.upgrade.ServerEntry;

class ServerCellRenderer extends DefaultListCellRenderer {
	final UpdatePanel owner;

	ServerCellRenderer(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Other values, including null when nothing is selected, keep the plain rendering from
		// DefaultListCellRenderer.
		if (component instanceof JLabel && value instanceof ServerEntry) {
			((JLabel) component).setText(((ServerEntry) value).getLabel());
		}
		return component;
	}
}
