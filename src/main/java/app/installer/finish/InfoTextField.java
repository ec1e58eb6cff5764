package app.installer.finish;

import javax.swing.JTextField;

/**
 * The text field of the installer pages.
 */
public class InfoTextField extends JTextField {

	public InfoTextField() {
		super();
	}

	public InfoTextField(String text) {
		super(text);
	}

	public InfoTextField(int columns) {
		super(columns);
	}

	public InfoTextField(String text, int columns) {
		super(text, columns);
	}
}
