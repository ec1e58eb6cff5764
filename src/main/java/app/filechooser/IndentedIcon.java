/*
 * Wraps another icon and shifts it right by 10 pixels per indent level; with no icon it paints
 * nothing and reports zero size.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon drawn shifted to the right by its indent level.
 */
class IndentedIcon implements Icon {

    Icon icon;
    int indent;
    final DriveComboBox combo;

    IndentedIcon(DriveComboBox combo)
    {
	this.combo = combo;
	icon = null;
	indent = 0;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
	if (icon == null) {
	    return;
	}
	if (c.getComponentOrientation().isLeftToRight()) {
	    icon.paintIcon(c, g, x + indent * 10, y);
	}
	else {
	    // In right-to-left layout the icon is drawn at x without the shift.
	    icon.paintIcon(c, g, x, y);
	}
    }

    public int getIconWidth()
    {
	// The width includes the indent, e.g. a 16-pixel icon at depth 2 reports 36.
	return (icon == null) ? 0 : icon.getIconWidth() + indent * 10;
    }

    public int getIconHeight()
    {
	return (icon == null) ? 0 : icon.getIconHeight();
    }
}
