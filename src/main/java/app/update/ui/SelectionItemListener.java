/*
 * Remembers which button of a group was last selected, so that restoreSelection can undo a
 * cancelled change. Subclasses react in onItemChanged, which runs before the record is updated, so
 * selectedButton there still holds the previous choice.
 */
package app.update.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

public abstract class SelectionItemListener implements ItemListener {
	AbstractButton selectedButton;
	
	public SelectionItemListener(AbstractButton initialSelection) {
		super();
		if (initialSelection != null) {
			initialSelection.setSelected(true);
			selectedButton = initialSelection;
		}
	}
    
    public final void itemStateChanged(ItemEvent e) {
        onItemChanged(e);
        
        if (e.getStateChange() == ItemEvent.SELECTED) {
            selectedButton = (AbstractButton) e.getSource();
        }
    }
	
	protected abstract void onItemChanged(ItemEvent e);
	
	public void restoreSelection() {
		if (selectedButton != null) {
			selectedButton.setSelected(true);
		}
	}
}
