/*
 * Hands out a new DescribedComboBoxUI on every call to create.
 */
package app.combo;

import javax.swing.plaf.ComboBoxUI;

public class ComboBoxUIFactory {

	public static ComboBoxUI create() {
		ComboBoxUI ui = new DescribedComboBoxUI();
		return ui;
	}
}
