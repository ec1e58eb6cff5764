/*
 * On every item state change, including deselection, updates every row of every product group on
 * the owning page. Each row is enabled by its feature's installability and refreshed with the
 * uninstall radio's state. A null group array or null row iterator is skipped.
 */
package app.product.select;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

class ProductFilterListener2 implements ItemListener {
	final ProductSelectPage owner;
	ProductFilterListener2(ProductSelectPage owner) {
		super();
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		ProductGroupView[] groups = owner.groups;
		if (groups != null) {
			for (ProductGroupView group : groups) {
				Iterator iter = group.rowIterator();
				if (iter != null) {
					while (iter.hasNext()) {
						ProductRow row = (ProductRow) iter.next();
						row.setProductEnabled(row.getContext().getFeature().isInstallable());
						row.updateState(owner.uninstallRadio.isSelected());
					}
				}
			}
		}
	}
}
