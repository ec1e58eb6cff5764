/*
 * Tree node that carries its own checked flag and reports changes to it as bound-property events
 * named by SELECTED_PROPERTY.
 */
package app.tree.checkbox;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;

public class CheckNode extends TreeNode2
{
	public static final String SELECTED_PROPERTY = "selected";
	public CheckNode(String text, Icon icon, Object value)
	{
		super(text, icon, value);
	}
	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean is_selected)
	{
		// Fires only when the value really changes, so setting the same state twice sends no
		// event. The new value is stored before listeners are called, so they see it through
		// getSelected.
		if (is_selected != selected)
		{
			boolean old_value = selected;
			selected = is_selected;
			changeSupport.firePropertyChange(SELECTED_PROPERTY, old_value, selected);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(listener);
	}

	private boolean selected = false;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);



}
