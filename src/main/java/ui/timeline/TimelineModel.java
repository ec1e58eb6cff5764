package ui.timeline;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The model that backs the timeline visual component
 */
public class TimelineModel {

    /**
     * A ChangeEvent that will be used to notify listeners when the
     * selected index changes.
     */
    protected transient ChangeEvent changeEvent = null;

    /**
     * The listenerList that will be used to keep track of listeners interested
     * in change notification
     */
    private EventListenerList listenerList = new EventListenerList();

    private ArrayList<TimelineEntry> entries;
    /**
     * Stays 0 even for an empty model, where getEntry(0) then returns null.
     */
    private int selectedIndex = 0;

    /**
     * Creates a model with a list of TimelineEntry's and index zero selected
     *
     * @param list list of possible tick values
     */
    public TimelineModel(TimelineEntry[] list) {
        selectedIndex = 0;
        setEntries(list);
    }

    private void setEntries(TimelineEntry[] list) {
        entries = new ArrayList<TimelineEntry>();
        // Copies the elements into a new list, so later changes to the array do not affect the
        // model. The entries themselves are shared, and a null array throws NullPointerException.
        for (TimelineEntry entry : list) {
            entries.add(entry);
        }
    }

    /**
     * Returns the TimelineEntry at the specified index
     *
     * @param idx index of the entry
     * @return A TimelineEntry instance or null if the index is past the last entry
     */
    public TimelineEntry getEntry(int idx) {
        // Only the upper bound is checked. A negative idx reaches ArrayList.get, which throws
        // IndexOutOfBoundsException.
        if (idx >= getEntryCount()) {
            return null;
        }
        return entries.get(idx);
    }

    /**
     * Returns the currently selected entry
     *
     * @return The current TimelineEntry selected
     */
    public TimelineEntry getSelectedEntry() {
        return getEntry(getSelectedIndex());
    }

    /**
     * Returns the number of entries in the model
     *
     * @return Integer value of number of entries
     */
    public int getEntryCount() {
        return entries.size();
    }

    /**
     * Returns the currently selected index
     *
     * @return The value of the current index
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Set the value of the selected index
     *
     * @param value The new index to select
     */
    public void setSelectedIndex(int value) {
        // Out-of-range values are ignored with no event. Setting the current index again still
        // fires.
        if(value>=0&&value<getEntryCount()) {
            selectedIndex = value;
            fireStateChanged();
        }
    }
    
    /**
     * Selects the first entry with this number. If none matches, the selection and listeners are
     * left untouched.
     */
    public void selectByNumber(int value){
    	for(int i=0;i<entries.size();i++){
    		if(entries.get(i).getNumber()==value){
    			this.setSelectedIndex(i);
    			break;
    		}
    	}
    }

    /**
     * Adds a ChangeListener to the model.
     * @param l the listener to be added
     */
    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }
    
    /**
     * Removes a ChangeListener from the model.
     * @param l the listener to be removed
     */
    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }
    
    /**
     * Returns an array of all the <code>ChangeListener</code>s added
     * to this model with addChangeListener().
     *
     * @return all of the <code>ChangeListener</code>s added or an empty
     *         array if no listeners have been added
     */
    public ChangeListener[] getChangeListeners() {
        return (ChangeListener[])listenerList.getListeners(
        		ChangeListener.class);
    }
    
    /**
     * Run each ChangeListener's stateChanged() method.
     *
     * @see EventListenerList
     */
    protected void fireStateChanged() {
        // EventListenerList stores class and listener pairs in one flat array, so the loop steps
        // by 2 and the listener is at i+1.
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ChangeListener.class) {
                // One event is created lazily and reused for every notification.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }

    /**
     * Returns a String representation of this object
     *
     * @return String representing this model
     */
    @Override
    public String toString() {
        // For an empty model the entry part reads null.
        String contents= "Time Pointer="+getSelectedIndex() 
        +"Revision="+getEntry(getSelectedIndex());
        return getClass().getName()+"["+contents+"]";
    }
}
