package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

/** A JLabel displaycase that will paint preview images for its owner */
class PainterLabel
extends JLabel
{
	/** Refer back the renderer to call back for preview image */
	final StrokeListCellRenderer painter;


	/**
	 * @param painter renderer that creates a preview image
	 */
	PainterLabel(
		StrokeListCellRenderer painter)
	{
		this.painter = painter;
	}


	/** Paints a preview image through the renderer */
	protected void paintComponent(
		Graphics g)
	{
		// The superclass painting is skipped, so the renderer draws the whole label area.
		painter.paintPreview(g);
	}
}
