/*
 * Draws a flat button that shows a one-pixel bevel only while armed by the mouse: raised (white
 * top and left, gray right and bottom) when not pressed, sunken when left-pressed. The constructor
 * installs a BevelButtonMouseListener that forwards mouse events to onPress, onRelease, onEnter
 * and onExit; these set the armed and pressed flags and repaint, and paint reads the flags after
 * normal painting.
 */
package app.update.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

class BevelButton extends JButton
{
	@Override
	public void setIcon(Icon icon)
	{
		super.setIcon(icon);
		
		if(icon != null)
		{
			// Leaves 2 pixels on each side for the bevel, so a 16x16 icon gives a 20x20 preferred
			// size; a null icon keeps the previous preferred size.
			setPreferredSize(new Dimension(icon.getIconWidth() + 4, icon.getIconHeight() + 4));
		}
	}
	
	public BevelButton(Icon icon)
	{
		super(icon);
		// Swing's own rollover, fill, focus and border painting are all off, so the bevel drawn in
		// paint is the only hover and press feedback.
		setRolloverEnabled(false);
		setContentAreaFilled(false);
		setFocusable(false);
		setBorderPainted(false);
		setFocusPainted(false);
		addMouseListener(new BevelButtonMouseListener(this));
	}

	public BevelButton()
	{
		this((Icon) null);
	}
	
	protected void onPress(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e))
		{
			this.pressed = true;
			this.repaint();
		}
	}
	
	protected void onRelease(MouseEvent e)
	{
		// Any button's release clears pressed, although only the left button sets it.
		this.pressed = false;
		this.repaint();		
	}

	protected void onEnter(MouseEvent e)
	{
		// Entering with button 1 held while no press started here leaves the button unarmed, so a
		// drag from elsewhere gets no bevel; re-entering during its own press re-arms it and shows
		// the sunken look.
		if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) > 0) && (!this.pressed))
			this.armed = false;
		else
			this.armed = true;
		this.repaint();
	}
	
	protected void onExit(MouseEvent e)
	{
		this.armed = false;
		this.repaint();
	}
	
	@Override
	public void paint(Graphics g)	
	{
		super.paint(g);

		if (this.isEnabled())
		{
			if ((this.pressed == false) && (this.armed))
			{
				int w = this.getWidth();
				int h = this.getHeight();
				Point upleft = new Point(0, 0);
				Point upright = new Point(w - 1, 0);
				Point downleft = new Point(0, h - 1);
				Point downright = new Point(w - 1, h - 1);

				g.setColor(Color.white);
				g.drawLine(upleft.x, upleft.y, upright.x, upright.y);
				g.drawLine(upleft.x, upleft.y, downleft.x, downleft.y);

				g.setColor(Color.gray);
				g.drawLine(upright.x, upright.y, downright.x, downright.y);
				g.drawLine(downleft.x, downleft.y, downright.x, downright.y);
			}
			else if ((this.pressed) && (this.armed))
			{
				int w = this.getWidth();
				int h = this.getHeight();
				Point upleft = new Point(0, 0);
				Point upright = new Point(w - 1, 0);
				Point downleft = new Point(0, h - 1);
				Point downright = new Point(w - 1, h - 1);

				g.setColor(Color.gray);
				g.drawLine(upleft.x, upleft.y, upright.x, upright.y);
				g.drawLine(upleft.x, upleft.y, downleft.x, downleft.y);

				g.setColor(Color.white);
				g.drawLine(upright.x, upright.y, downright.x, downright.y);
				g.drawLine(downleft.x, downleft.y, downright.x, downright.y);
			}
		}
	}

	private boolean armed = false;
	private boolean pressed = false;
}
