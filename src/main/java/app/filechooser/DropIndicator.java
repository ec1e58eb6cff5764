package app.filechooser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A small component which draws the drop indicator, that is, a
 * horizontal bar and two triangles.
 */
class DropIndicator extends JComponent
{
	final FileCellRenderer3 owner;

	/**
	 * Creates a drop indicator.
	 *
	 * @param owner The related table cell renderer.
	 */
	DropIndicator(FileCellRenderer3 owner)
	{
		this.owner = owner;
	}

	/**
	 * Draws the children first and then the indicator on top. Nothing is added unless a drop is
	 * active and this cell's row is the drop target, or the drop is at the end and this is the
	 * last entry row.
	 */
	@Override
	public void paint(Graphics gg)
	{
		super.paint(gg);
		if (!owner.dropActive)
			return;
		if (owner.dropRow == owner.renderRow)
		{
			Graphics2D g = (Graphics2D) gg;
			g.setColor(Color.BLACK);
			// draw line at the top
			g.fillRect(0, 0, getWidth(), 2);
			// draw triangles
			for (int i = 0; i < FileCellRenderer3.ARROW_SIZE; i++)
			{
				// Triangle step i is 2 px tall and ARROW_SIZE - i wide. With ARROW_SIZE 3 that
				// gives widths 3, 2, 1 at y 2, 4, 6, mirrored at the right edge.
				g.fillRect(0, 2 + i * 2, FileCellRenderer3.ARROW_SIZE
					- i, 2);
				g.fillRect(getWidth()
					- (FileCellRenderer3.ARROW_SIZE - i),
					2 + i * 2,
					FileCellRenderer3.ARROW_SIZE - i,
					2);
			}
		}
		else if (owner.dropRow == -1
			&& owner.renderRow == owner.rowCount - 1)
		{
			Graphics2D g = (Graphics2D) gg;
			g.setColor(Color.BLACK);
			// The bottom variant mirrors the top one upward from the cell's bottom edge: bar at y
			// - 2, steps at y - 2, y - 4, y - 6.
			int y = getHeight();
			// draw line at the bottom
			g.fillRect(0, y - 2, getWidth(), 2);
			// draw triangles
			for (int i = 0; i < FileCellRenderer3.ARROW_SIZE; i++)
			{
				g.fillRect(0, y - (2 + i * 2), FileCellRenderer3.ARROW_SIZE
					- i, 2);
				g.fillRect(getWidth()
					- (FileCellRenderer3.ARROW_SIZE - i),
					y - (2 + i * 2),
					FileCellRenderer3.ARROW_SIZE - i,
					2);
			}
		}
	}
}
