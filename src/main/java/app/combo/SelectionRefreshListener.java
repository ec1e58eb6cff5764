/*
 * Recomputes the combo box description whenever the highlighted row of its popup list changes.
 */
package app.combo;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefreshListener implements ListSelectionListener {

	final DescribedComboBox combo;

	SelectionRefreshListener(DescribedComboBox combo) {
		this.combo = combo;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		combo.refreshDescription();
	}

}
