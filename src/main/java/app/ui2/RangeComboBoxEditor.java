/*
 * Text editor for a RangeComboBox that shows the last item set and, when read back, parses the
 * typed number, falling back to that item if the text is not a number or lies outside the owner's
 * range.
 */
package app.ui2;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

public class RangeComboBoxEditor extends JTextField implements ComboBoxEditor
{
	private RangeComboBox owner;
	private int value;
		
	public RangeComboBoxEditor(RangeComboBox owner)
	{
		super();
		setHorizontalAlignment(JTextField.LEFT);
		this.owner = owner;
	}

	public Component getEditorComponent()
	{
		return this;
	}

	public void setItem(Object anObject)
	{
		// Items must be Integers, and anything else fails the cast.
		Integer  intobj = (Integer)anObject;
		this.value = intobj.intValue();		
		setText(String.valueOf(value));	
	}
	
	public Object getItem()
	{
		// With a range of 10 to 20 and a last item of 15, "25" or "abc" gives 15 and " 12 " gives
		// 12. The stored value itself is not changed.
		int new_value = this.value;
		try 
		{
			new_value = Integer.parseInt(getText().trim());
			if (new_value > owner.getMax())
				new_value = this.value;
			else if (new_value < owner.getMin())
				new_value = this.value;
		}
		catch (Throwable ex) 
		{
		}
		return new Integer(new_value);		
	}
	
	public void addActionListener(ActionListener l) 
	{
		super.addActionListener(l);
	}
}
