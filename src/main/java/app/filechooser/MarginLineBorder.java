package app.filechooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/*
 * UI resource line border whose insets include the component's margin.
 */
class MarginLineBorder extends LineBorder implements UIResource {
	
	final FileChooserUI owner;
	
	MarginLineBorder(FileChooserUI owner, Color color, int thickness) {
		super(color, thickness);
		this.owner = owner;
	}
	
	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}
	
	public Insets getBorderInsets(Component c, Insets insets) {
		Insets margin = null;
		
		if (c instanceof AbstractButton) {
			margin = ((AbstractButton) c).getMargin();
		} else if (c instanceof JToolBar) {
			margin = ((JToolBar) c).getMargin();
		} else if (c instanceof JTextComponent) {
			margin = ((JTextComponent) c).getMargin();
		}

		insets.top = (margin != null ? margin.top : 0) + thickness;
		insets.left = (margin != null ? margin.left : 0) + thickness;
		insets.bottom = (margin != null ? margin.bottom : 0) + thickness;
		insets.right = (margin != null ? margin.right : 0) + thickness;

		return insets;
	}
}
