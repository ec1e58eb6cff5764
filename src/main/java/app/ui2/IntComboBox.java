/*
 * Combo box whose labels map by index to the parallel int array, so callers read and set the
 * selection as ints.
 */
package app.ui2;

import javax.swing.JComboBox;

/**
 * Combo-box with int values
 */
public class IntComboBox extends JComboBox
{
	private final int[] values;
	
	public IntComboBox(int[] values, String[] itemLabels)
	{
		super(itemLabels);
		this.values = values;
	}
	
	public int getSelectedValue()
	{
		int index = super.getSelectedIndex();
		// Returns -1 when nothing is selected or the index has no matching value.
		if (index >= 0 && index < values.length)
			return values[index];
		else
			return -1;
	}
	
	public void setSelectedValue(int value)
	{
		int count = values.length;
		// The first matching value wins, and a value that is not present leaves the selection
		// unchanged.
		for (int i = 0; i < count; i++)
		{
			if (values[i] == value)
			{
				super.setSelectedIndex(i);
				break;
			}
		}
	}
}
