/*
 * Registers CustomComboBoxUi and CustomSpinnerUi as the combo box and spinner UI classes when
 * installDefaults runs.
 */
package p.uidefaults;

import p.uicomponents.CustomComboBoxUi;
import p.uicomponents.CustomSpinnerUi;

public final class AlternateUiDefaults extends BaseUiDefaults {
	@Override
	protected String getComboBoxUiClassName() {
		return CustomComboBoxUi.class.getName();
	}
	
	@Override
	protected String getSpinnerUiClassName() {
		return CustomSpinnerUi.class.getName();
	}
}
