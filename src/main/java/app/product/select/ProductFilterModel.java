/*
 * Combo box model with no stored entries: up to three fixed filter labels are derived from
 * visibility flags, and the selection is kept in its own field. getElementAt maps a visible index
 * onto the fixed order all, valid-key, non-installed, skipping hidden entries. The flag setters
 * fire no list events.
 */
package app.product.select;

import javax.swing.DefaultComboBoxModel;

class ProductFilterModel extends DefaultComboBoxModel {
	private boolean allVisible = true;
	private boolean validVisible = true;
	private boolean nonInstalledVisible = true;
	private Object selectedItem;
	
	public void setAllVisible(boolean allVisible) {
		this.allVisible = allVisible;
	}
	
	public void setValidVisible(boolean validVisible) {
		this.validVisible = validVisible;
	}
	
	public void setNonInstalledVisible(boolean nonInstalledVisible) {
		this.nonInstalledVisible = nonInstalledVisible;
	}
	
	@Override
	public void setSelectedItem(Object anObject) {
		this.selectedItem = anObject;
		super.setSelectedItem(anObject);
	}
	
	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}
	
	@Override
	public int getSize() {
		return (allVisible ? 1 : 0)
				+ (validVisible ? 1 : 0)
				+ (nonInstalledVisible ? 1 : 0);
	}
	
	@Override
	public Object getElementAt(int index) {
		// With allVisible false and both others true, index 0 shifts to 1 and returns the
		// valid-key label, and index 1 shifts to 2 and returns the non-installed label.
		if (!allVisible)
			index++;
		if (index == 0)
			return "All Products";
		else if (index == 1)
			return validVisible
					? "Products with valid License Keys in current directory"
					: nonInstalledVisible
					? "Non installed Products Only"
					: null;
		else 
			return nonInstalledVisible
					? "Non installed Products Only"
					: null;
	}
}
