package app.installer.finish;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box drawn without its own background, for the installer pages.
 */
public class ServerComboBox extends JComboBox {

	public ServerComboBox(ComboBoxModel model) {
		super(model);
		setOpaque(false);
	}

	public ServerComboBox(Object[] items) {
		super(items);
		setOpaque(false);
	}
}
