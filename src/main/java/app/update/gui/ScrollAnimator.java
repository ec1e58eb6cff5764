/*
 * Moves a scroll bar from a start value to a target in 20 steps on a Swing Timer whose delay drops
 * from 30 ms to 10 ms, so the scroll speeds up. It starts directly, or as a change listener on the
 * bar's model that removes itself and starts on the first change.
 */
package app.update.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollBar;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollAnimator implements ChangeListener, ActionListener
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

		start();
	}

	void start()
	{
		new Timer(10 + limit, this).start();
	}

	public void actionPerformed(ActionEvent e)
	{
		Timer timer = (Timer)e.getSource();
		if (i < limit)
		{
			// Start 0, target 300: inc is 15, ticks set 0, 15 up to 285 for i 0 to 19, then the
			// 21st tick stops the timer and sets exactly 300.
			float inc = ((endValue - startValue) / (float)limit);
			int newValue = startValue + (int)(inc * i);
			bar.setValue(newValue);
			i++;
			timer.setDelay(10 + (limit - i));
		}
		else
		{
			timer.stop();
			bar.setValue(this.endValue);
		}
	}

	final JScrollBar bar;
	final int startValue;
	final int endValue;
	final ItemSection section;
	final int limit = 20;
	private int i;
}
