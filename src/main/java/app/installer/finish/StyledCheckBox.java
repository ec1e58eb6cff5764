package app.installer.finish;

import javax.swing.JCheckBox;

/**
 * A check box drawn without its own background, for the installer pages.
 */
public class StyledCheckBox extends JCheckBox {

	public StyledCheckBox() {
		this(null);
	}

	public StyledCheckBox(String text) {
		super(text);
		setOpaque(false);
	}
}
