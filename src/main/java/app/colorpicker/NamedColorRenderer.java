package app.colorpicker;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.TranslationManager;

/** Shows a {@link NamedColor} as a swatch and its translated name. */
class NamedColorRenderer
extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(
		JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus)
	{
		NamedColor named = (NamedColor) value;
		super.getListCellRendererComponent(list,
			TranslationManager.getInstance().translate(named.getName()),
			index, isSelected, cellHasFocus);
		setIcon(new ColorSwatchIcon(null, named.getColor()));
		return this;
	}
}
