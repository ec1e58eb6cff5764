/*
 * Registers ComboBoxUi and SpinnerUi as the combo box and spinner UI classes when installDefaults
 * runs.
 */
package p.uidefaults;

import p.uicomponents.ComboBoxUi;
import p.uicomponents.SpinnerUi;

public final class DefaultUiDefaults extends BaseUiDefaults {
	@Override
	protected String getComboBoxUiClassName() {
		return ComboBoxUi.class.getName();
	}

	@Override
	protected String getSpinnerUiClassName() {
		return SpinnerUi.class.getName();
	}
}
