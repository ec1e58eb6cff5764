/*
 * Shows a clickable blue label that passes its command string to UrlLabel.openUrl on mouse
 * release, and also uses the command as its tooltip. CommandLabelListener sets the package-private
 * hovered flag on enter and exit and repaints, and paintComponent then draws an underline beneath
 * the text.
 */
package app.ui2;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.ui3.AntialiasedGraphics;

public class CommandLabel extends JLabel
{	
	private String command;
	
	public CommandLabel()
	{
		this(null);
	}
	
	public CommandLabel(String text)
	{
		this(text, SwingConstants.LEFT);
	}
	
	public CommandLabel(String text, int alignment)
	{
		this(text, null, alignment);
	}
	
	public CommandLabel(String text, String command)
	{
		this(text, command, SwingConstants.LEFT);
	}
	
	/**
	 * Every other constructor ends up here, so a null command gives a label that does nothing when
	 * clicked, because openUrl skips null.
	 */
	public CommandLabel(String text, String command, int alignment)
	{
		setHorizontalAlignment(alignment);
		setText(text);
		setCommand(command);
		initStyle();
	}
		
	public void setCommand(String command)
	{
		this.command = command;
		setToolTipText(command);
	}
	
	public String getCommand()
	{
		return command;
	}
	
	boolean hovered = false;
	
	private void initStyle()
	{
		setForeground(Color.blue);
		addMouseListener(new CommandLabelListener(this));
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (hovered)
		{
			// underline the text while the mouse is over the label
			AntialiasedGraphics ag = new AntialiasedGraphics(g);
			FontMetrics fm = g.getFontMetrics();
			// The underline starts after the left inset and, when an icon is set, after the icon
			// width plus the gap. For example, an inset of 2, an icon of 16 and a gap of 4 give x
			// = 22, and y is the font ascent.
			int x = 0;
			int y = fm.getAscent();
			Insets insets = getInsets();
			if (insets != null)
				x += insets.left;
			
			Icon icon = getIcon();
			if (icon != null)
			{
				x += icon.getIconWidth() + getIconTextGap();
			}
			int len = fm.stringWidth(getText());
			g.drawLine(x, y, x + len, y);
			ag.restore();
		}
	}
	
	protected void run()
	{
		UrlLabel.openUrl(command);
	}
}
