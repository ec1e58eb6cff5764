/*
 * Manages a vertical list of editor rows inside a GridBagLayout panel, with subclasses building
 * each editor in createEditor. Each row adds a spacer, the editor, add and remove buttons, and
 * glue to the panel, and is recorded in rows in the same order. AddRowListener and
 * RemoveRowListener change the panel and rows and then call notifyListeners, which passes a
 * snapshot of the rows to every registered RowsListener. Two rules hold throughout: the first
 * row's spacer is hidden, and the remove button is disabled while only one row exists.
 */
package ui.widgets;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.db.StatefulButton;
import app.icon.MinusIcon;
import app.icon.PlusIcon;
import app.ui3.ArraySet;
import app.ui3.GridBagBuilder;
import app.util.ScaleManager;

public abstract class EditableList<T extends Component> {

    final String title;
    final JPanel panel;
    /**
     * RemoveRowListener also reads and changes this list directly; it stays in the same order as
     * the rows on the panel.
     */
    final ArrayList<EditorRow<T>> rows = new ArrayList<>();
    
    public EditableList(String title) {
        this.title = title;
        this.panel = new JPanel(new GridBagLayout());
        
        // addRow calls createEditor while this constructor runs, before any subclass field
        // initializers, so createEditor must not rely on subclass fields.
        addRow();
    }
    
    public JComponent getPanel() {
        return panel;
    }
    
    @SuppressWarnings("unchecked")
    public EditorRow<T>[] getRows() {
        return rows.toArray(new EditorRow[rows.size()]);
    }
    
    public void setEnabled(boolean enabled) {
        applyMode(enabled ? EditMode.enable : EditMode.disable);
    }

    /** enable, disable, or enable without enabling add and remove buttons */
    public void applyMode(EditMode mode) {
        boolean enable = mode == EditMode.enable;
        boolean be = mode == EditMode.enableButNoAddRemove;
        // The editor is enabled in both enabling modes; the add and remove buttons are enabled
        // only in enable.
        boolean be2 = mode == EditMode.enable || mode == EditMode.enableButNoAddRemove;
        
        for(EditorRow<T> row : getRows()) {
            row.addButton.setEnabled(enable);
            row.removeButton.setEnabled(enable);
            row.editor.setEnabled(be2);
            if(be) {
                row.addButton.setVisible(false);
                row.removeButton.setVisible(false);
            }
        }
        
        // A lone row keeps its remove button disabled whatever the mode.
        if(getRows().length == 1) {
            getRows()[0].removeButton.setEnabled(false);
        }
    }
    
    /** Creates but does not yet add an editor for the model */
    protected abstract T createEditor();
    
    public final EditorRow<T> addRow() {
        T editor = createEditor();
        Component spacer = Box.createVerticalStrut(ScaleManager.getInstance().scaleInt(5));
        StatefulButton addButton = new StatefulButton(new PlusIcon(11).setFillColor(PlusIcon.getAccentColor()));
        StatefulButton removeButton = new StatefulButton(new MinusIcon(11).setFillColor(MinusIcon.getAlertColor()));
        // GridBagLayout falls back to minimum sizes when space is short; pinning them to the
        // preferred size keeps the icon buttons at full size.
        addButton.setMinimumSize(addButton.getPreferredSize());
        removeButton.setMinimumSize(removeButton.getPreferredSize());
        Component glue = Box.createGlue();
        EditorRow<T> row = new EditorRow<T>(editor, spacer, addButton, removeButton, glue);
        GridBagBuilder gbb = new GridBagBuilder();
        
        // add to panel
        gbb.anchorWest();
        gbb.setGridWidthRemainder();
        panel.add(spacer, gbb.getConstraints());  // spacer
        gbb.setGridWidth(1);
        gbb.fillVertical();
        gbb.setWeightX(1);
        panel.add(editor, gbb.getConstraints());  // actual editor
        gbb.setWeightX(0);
        gbb.insets.setAll(2);
        panel.add(addButton, gbb.getConstraints());
        panel.add(removeButton, gbb.getConstraints());
        gbb.setGridWidthRemainder();
        panel.add(glue, gbb.getConstraints());
        
        // The row is recorded before the size checks below, so a size of 1 means this is the first
        // row.
        rows.add(row);
        panel.revalidate();
        
        // set listeners
        addButton.addActionListener(new AddRowListener(this));
        removeButton.addActionListener(new RemoveRowListener(this, row));
    	
        if(rows.size() == 1) {
        	// first row; disable the remove button
        	removeButton.setEnabled(false);
        	spacer.setVisible(false);
        } else if(rows.size() == 2) {
        	// second row; now enable the remove buttons
        	rows.get(0).removeButton.setEnabled(true);
        } // do nothing, otherwise
        
        return row;
    }
    
    private final ArraySet<RowsListener<T>> listeners = new ArraySet<RowsListener<T>>();
    
    public void addListener(RowsListener<T> listener) {
        listeners.add(listener);
    }
    
    public void removeListener(RowsListener<T> listener) {
        listeners.remove(listener);
    }
    
    private boolean notifying = false;

    final void notifyListeners() {
        if(notifying)
            return;
        
        // Both the rows and the listeners are copied to arrays first, so a listener that adds or
        // removes rows or listeners does not disturb this pass.
        @SuppressWarnings("unchecked")
        EditorRow<T>[] rows = getRows();
        @SuppressWarnings("unchecked")
        RowsListener<T>[] listeners = this.listeners.toArray(new RowsListener[this.listeners.size()]);
        for(RowsListener<T> l : listeners)
            l.onRowsChanged(rows);
    }
    
    
}
