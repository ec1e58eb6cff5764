/*
 * Panel whose preferred size always follows the wrapped button's current preferred size, so
 * layouts size it like that button.
 */
package app.filechooser;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

class ButtonSizedPanel extends JPanel {
	ButtonSizedPanel(FileChooser owner, JButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public Dimension getPreferredSize() {
		return button.getPreferredSize();
	}
	final FileChooser owner;
	final JButton button;
}
