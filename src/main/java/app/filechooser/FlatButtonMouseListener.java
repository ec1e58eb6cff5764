/*
 * Hover effect for flat tool buttons: entering fills the button's content area if the button is
 * enabled, and leaving always clears it again, restoring the flat look.
 */
package app.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FlatButtonMouseListener extends MouseAdapter {
	FlatButtonMouseListener(FlatToolButton hoverTarget, FileChooser owner,
			FlatToolButton button) {
		this.hoverTarget = hoverTarget;
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		button.setContentAreaFilled(false);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Disabled buttons never fill on entry, while exit clears the fill regardless, so a button
		// disabled while hovered still returns to flat.
		if (button.isEnabled()) {
			button.setContentAreaFilled(true);
		}
	}
	final FileChooser owner;
	final FlatToolButton button;
	final FlatToolButton hoverTarget;
}
