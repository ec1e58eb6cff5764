/*
 * installDefaults puts each non-null UI class name returned by the hooks into UIManager.
 * Subclasses override the hooks; a null result leaves the existing entry unchanged.
 */
package p.uidefaults;

import javax.swing.UIManager;

public abstract class BaseUiDefaults {
	public void installDefaults() {
		String id2 = getComboBoxUiClassName();
		if (id2 != null)
			UIManager.put("ComboBoxUI", id2);
		
		id2 = getSpinnerUiClassName();
		if (id2 != null)
			UIManager.put("SpinnerUI", id2);
	}
	
	protected String getComboBoxUiClassName() {
		return null;
	}
	
	protected String getSpinnerUiClassName() {
		return null;
	}
}
