/*
 * Describes one dialog button: label, mnemonic, icon, the result code given to its action and used
 * as its action command, and whether it takes focus first. layoutButtons builds the matching
 * JButton and stores it with setComponent, so getComponent returns null before then.
 */
package app.dialog2;

import javax.swing.Icon;
import javax.swing.JButton;

public class OptionButton {

	private String text;
	/**
	 * '\0' when the look and feel gave no usable mnemonic and the text is null or empty.
	 */
	private char mnemonic;
	private Icon icon;
	private int result;
	private boolean defaultButton;
	/** JButton */
	private JButton button;

	public OptionButton(String text, char mnemonic, Icon icon, int result,
			boolean defaultButton) {
		setText(text);
		setMnemonic(mnemonic);
		setIcon(icon);
		setResult(result);
		setDefault(defaultButton);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setMnemonic(char mnemonic) {
		this.mnemonic = mnemonic;
	}

	public char getMnemonic() {
		return mnemonic;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	public void setDefault(boolean defaultButton) {
		this.defaultButton = defaultButton;
	}

	public boolean isDefault() {
		return defaultButton;
	}

	public void setComponent(JButton button) {
		this.button = button;
	}

	public JButton getComponent() {
		return button;
	}

}
