package app.update.gui;

import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollAnimator implements ChangeListener
{

	ScrollAnimator(ItemSection section,
	               JScrollBar bar,
	               int target,
	               int start)
	{
		this.section = section;
		this.bar = bar;
		this.endValue = target;
		this.startValue = start;
	}

	public void stateChanged(ChangeEvent e)
	{
		bar.getModel().removeChangeListener(this);

		int limit = 20;

		float inc = ((endValue - startValue) / (float)limit);
		for (int i = 0; i < limit; i++)
		{
			int newValue = startValue + (int)(inc * i);
			bar.setValue(newValue);
			try
			{
				Thread.sleep(10 + (limit - i));
			}
			catch(Exception ex)
			{
			}
		}
		bar.setValue(this.endValue);
	}

	final JScrollBar bar;
	final int startValue;
	final int endValue;
	final ItemSection section;
}
