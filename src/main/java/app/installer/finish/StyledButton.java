package app.installer.finish;

import javax.swing.JButton;

/**
 * A button drawn without its own background, for the installer pages.
 */
public class StyledButton extends JButton {

	public StyledButton(String text) {
		super(text);
		setOpaque(false);
	}
}
