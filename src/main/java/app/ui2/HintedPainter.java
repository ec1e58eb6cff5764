/*
 * Base for painters that draw through paintContent with rendering hints applied. The desktop font
 * hints are read once at construction, then antialiasing (on by default) and fractional metrics
 * (off by default) are applied as set on the instance. paint works on a copy of a Graphics2D, so
 * the hints never remain on the caller's context.
 */
package app.ui2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

/**
 * A HintedPainter is capable aply render hints to its paint method; 
 * desktop rendering hints are applied automatically
 */
public abstract class HintedPainter
{
	private final Map<?, ?> desktopHints;
	private boolean antialiased;
	private boolean fractionalMetrics;
	
	public HintedPainter()
	{
		antialiased = true;
		fractionalMetrics = false;
		// The property may be missing or of another type, and in either case no desktop hints are
		// added.
		Object obj = Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		if (obj instanceof Map)
			desktopHints = (Map<?, ?>)obj;
		else
			desktopHints = null;
	}
	
	public final Map<?, ?> getDesktopHints()
	{
		return desktopHints;
	}
	
	public final void setAntialiased(boolean antialiased)
	{
		this.antialiased = antialiased;
	}
	
	public final boolean isAntialiased()
	{
		return antialiased;
	}
	
	public final void setFractionalMetrics(boolean fractionalMetrics)
	{
		this.fractionalMetrics = fractionalMetrics;
	}
	
	public final boolean isFractionalMetrics()
	{
		return fractionalMetrics;
	}
	
	public final void paint(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			// The copy is disposed in finally, so it is released even when paintContent throws.
			Graphics2D g2d = (Graphics2D)((Graphics2D)g).create();
			try
			{
				applyHints(g2d);
				paintContent(g2d);
			}
			finally
			{
				g2d.dispose();
			}
		}
		else
		{
			// A plain Graphics cannot take hints, so the content is drawn as it is.
			paintContent(g);
		}
	}
	
	public final void applyHints(Graphics2D g2d)
	{
		Map<?, ?> hints = getDesktopHints();
		if (hints != null)
		{
			g2d.addRenderingHints(hints);
		}
		// These are set after the desktop hints, so the two flags override whatever the desktop
		// gave for the same keys.
		if (isAntialiased())
			g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		else
			g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		
		if (isFractionalMetrics())
			g2d.setRenderingHint(
				RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		else
			g2d.setRenderingHint(
				RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
	}
	
	protected abstract void paintContent(Graphics g);
}
