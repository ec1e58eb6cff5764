/*
 * Builds the combo popup: a PopupComboBox gets a PopupMenuComboPopup made from it, and any other
 * combo box gets the Windows look-and-feel default.
 */
package app.combo;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

public class DescribedComboBoxUI extends WindowsComboBoxUI {

	@Override
	protected ComboPopup createPopup() {
		if (comboBox instanceof PopupComboBox) {
			final PopupComboBox combo = (PopupComboBox) comboBox;
			PopupMenuComboPopup popup=new PopupMenuComboPopup(combo);
			return popup;
		} else {
			return super.createPopup();
		}
	}

}
