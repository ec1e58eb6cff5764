/*
 * Read-only list model over an array of named color entries, where a null array reads as size
 * zero. Listeners are only stored and removed, and setItems swaps the array without firing any
 * list event.
 */
package app.colorpicker;

import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * A <code>ListModel</code> implementation that provides a list of
 * <code>NamedColorEntry</code> objects.
 */

class SwatchListModel implements ListModel {
    
    private NamedColorEntry[] items;
    
    private ArrayList listeners = new ArrayList(5);
    
    SwatchListModel(NamedColorEntry[] items) {
        // Stores the array reference as given; null is allowed.
        this.items = items;
    }
    
    public int getSize() {
        return items == null ? 0 : items.length;
    }
    
    public Object getElementAt(int index) {
        // index must be between 0 and getSize()-1. Array indexing throws otherwise, including when
        // items is null.
        return items[index];
    }
    
    public void addListDataListener(ListDataListener l) {
        listeners.add(l);
    }
    
    public void removeListDataListener(ListDataListener l) {
        listeners.remove(l);
    }
    
    void setItems(NamedColorEntry[] items) {
        this.items = items;
    }
    
}
