/*
 * Keeps the layered pane and the scroll pane inside it the same size as the view on every resize,
 * since the layered pane does not lay out its children.
 */
package app.filechooser;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLayeredPane;

class ViewportResizeListener extends ComponentAdapter
{
	final JLayeredPane layered;
	final FileTableView owner;

	ViewportResizeListener(FileTableView owner, final JLayeredPane layered)
	{
		this.owner = owner;
		this.layered = layered;
	}

	@Override
	public void componentResized(ComponentEvent evt)
	{
		Dimension d = owner.getSize();
		layered.setSize(d);
		owner.scrollPane.setSize(d);
		// Validating lays out the scroll pane's viewport and scrollbars for the new size.
		owner.scrollPane.validate();
	}
}
