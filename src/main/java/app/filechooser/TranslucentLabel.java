/*
 * A label that, while its flag is set, paints at half opacity by giving the graphics a 0.5
 * source-over composite before the normal label painting.
 */
package app.filechooser;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

class TranslucentLabel extends JLabel
{
	private boolean translucent;

	@Override
	protected void paintComponent(Graphics g)
	{
		if (translucent)
		{
			Graphics2D g2d = (Graphics2D) g;
			// Applied to the passed graphics before super paints.
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				0.5f));
		}
		super.paintComponent(g);
	}

	public boolean isTranslucent()
	{
		return translucent;
	}

	public void setTranslucent(boolean translucent)
	{
		this.translucent = translucent;
	}
}
