/*
 * Button with no painted border and equal padding on all sides (3 by default), whose content area
 * is filled only while it is hovered, through FlatButtonMouseListener.
 */
package app.filechooser;

import javax.swing.JButton;

class FlatToolButton extends JButton {

	public FlatToolButton(FileChooser owner) {
		this(owner, 3);
	}

	public FlatToolButton(FileChooser owner, int spacing) {
		this.owner = owner;
		setBorderPainted(false);
		setBorder(FileChooser.createBorder(spacing, spacing, spacing, spacing));
		// Make it flat
		setContentAreaFilled(false);
		addMouseListener(new FlatButtonMouseListener(this, owner, this));
	}
	final FileChooser owner;
}
