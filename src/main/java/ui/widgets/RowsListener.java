package ui.widgets;

import java.awt.Component;

/** 
 * Implementations can listen for when the number of rows changes, so they 
 * can change its components.
 */
public interface RowsListener<T extends Component> {
	/**
	 * Receives every current row, in order, after a button adds or removes one.
	 */
	public void onRowsChanged(EditorRow<T>[] rows);
}
