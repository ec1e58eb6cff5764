/*
 * Renderer that reports every list it paints for to the combo box, then delegates painting
 * unchanged; reset unwraps it through delegate.
 */
package app.combo;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class RendererWrapper implements ListCellRenderer {

	final ListCellRenderer delegate;

	final DescribedComboBox combo;
	
	public RendererWrapper(DescribedComboBox combo,ListCellRenderer delegate) {
		this.combo=combo;
		this.delegate = delegate;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// This is how the combo box finds its popup list.
		combo.setList(list);
		return delegate.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);
	}

}
