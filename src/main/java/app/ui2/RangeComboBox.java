/*
 * Editable combo box filled with Integers from min upward by step, never past max; for example,
 * (10, 22, 5) gives 10, 15, 20.
 */
package app.ui2;

import javax.swing.JComboBox;

/**
 * Spinner Combo Box
 */
public class RangeComboBox extends JComboBox
{
	private final int min;
	private final int max;
	private final int step;
	
	
	public RangeComboBox(int min, int max, int step)
	{
		setEditable(true);
		
		this.min = min;
		this.max = max;
		this.step = step;
		// step must be positive, or n never passes max.
		for (int n = this.min; n <= this.max;)
		{
			addItem(new Integer(n));
			n += this.step;
		}
		
		setEditor(new RangeComboBoxEditor(this));
	}
	
	public int getMax()
	{
		return max;
	}
	
	
	public int getMin()
	{
		return min;
	}
}
