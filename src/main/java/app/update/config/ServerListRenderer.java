/*
 * Renders server combo entries by their label text, keeping the default renderer's selection
 * colours and focus look and replacing only the text.
 */
package app.update.config;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.upgrade.ServerEntry;

class ServerListRenderer extends DefaultListCellRenderer {
	final UpdateSynchronizerPage owner;
		
	ServerListRenderer(UpdateSynchronizerPage owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Any other value, including null when nothing is selected, keeps the text the default
		// renderer already set.
		if (component instanceof JLabel) {
			if (value instanceof ServerEntry) {
				JLabel label = (JLabel) component;
				label.setText(((ServerEntry) value).getLabel());
			}
		}
		return component;
	}
}
