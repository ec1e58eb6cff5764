/*
 * Reveals an ordered array of step items one at a time in a vertically stacked panel: advance adds
 * the next item's body, keeps a filler label after it, adds any header, and tells the owning
 * UpdateFrame to select the item, with selectedIndex counting how far it has gone.
 * updateLayoutSize sizes the filler, or a collapsed item's body, from the enclosing viewport so
 * there is room to scroll the selected body to the top; scroll and resize listeners, hooked once
 * the panel has an ancestor, re-run it. scrollToItem animates the scroll bar to an already
 * revealed item.
 */
package app.update.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class ItemSection
{
	public ItemSection(SectionHandle[] items,
	                   UpdateFrame owner)
	{
		this.owner = owner;
		this.items = items;
		if (items != null)
		{
			for (SectionHandle item : items)
			{
				item.attach(this);
			}
		}
		JPanel _panel = new ScrollablePanel();
		_panel.setLayout(new VerticalStackLayout(this, _panel));
		JLabel _filler = new JLabel();

		// The filler starts as the only child; advance keeps it after the newest body and reset
		// restores it alone.
		_panel.add(_filler);

		this.panel = _panel;
		this.filler = _filler;

		// The scroll and resize listeners need the enclosing JScrollPane, which exists only once
		// the panel is placed, so they are hooked when an ancestor appears.
		_panel.addAncestorListener(new SectionAncestorListener(this));
	}

	public JComponent getPanel()
	{
		return this.panel;
	}

	public JScrollPane createScrollPane()
	{
		JPanel _panel = this.panel;
		JScrollPane sp = new JScrollPane(_panel);
		_panel.setBackground(Color.white);
		_panel.setOpaque(true);
		// Matching the viewport background keeps any area the panel doesn't cover white too.
		sp.getViewport().setBackground(_panel.getBackground());
		return sp;
	}

	/**
	 * Returns null while the panel is not yet inside a JScrollPane.
	 */
	final JScrollPane findScrollPane()
	{
		Component component = this.panel;
		while (component != null)
		{
			if (component instanceof JScrollPane)
				return (JScrollPane) component;
			component = component.getParent();
		}
		return null;
	}

	public JViewport findViewport()
	{
		Component component = this.panel;
		while (component != null)
		{
			if (component instanceof JViewport)
				return (JViewport) component;
			component = component.getParent();
		}
		return null;
	}

	public void updateLayoutSize()
	{
		// Nothing is resized while the filler is off screen, such as while another card of the
		// frame's CardLayout is shown.
		if (this.filler.isShowing())
		{
			SectionHandle item = this.getSelectedItem();
			JViewport viewport = this.findViewport();
			if (viewport != null)
			{
				if (item == null)
				{
					this.filler.setPreferredSize(viewport.getSize());
				}
				else if (item.isCollapsed())
				{
					// Collapsed item: the body gets the viewport height minus one, but never less
					// than its natural height, and the filler shrinks to 20x1. Viewport 400 with
					// natural height 250 gives 399; natural 500 stays 500.
					Dimension originalSize = viewport.getSize();
					Dimension newSize = originalSize;
					newSize.height--;
					if (item.getBody().isPreferredSizeSet())
					{
						// Clearing the forced size first makes getPreferredSize report the natural
						// height, not the value set on the previous pass.
						item.getBody().setPreferredSize(null);
					}
					Dimension ps1 = item.getBody().getPreferredSize();

					if (newSize.height < ps1.height)
						newSize.height = ps1.height;
					item.getBody().setSize(newSize);
					item.getBody().setPreferredSize(newSize);
					item.getBody().validate();

					Dimension newFillerSize = new Dimension(20, 1);
					this.filler.setSize(newFillerSize);
					this.filler.setPreferredSize(newFillerSize);
				}
				else
				{
					// Expanded item: filler height is viewport minus body, then minus header,
					// never below 1. Viewport 400, body 250, header 30 gives 150 then 120; a 420
					// body gives 1 and the header is skipped.
					Dimension fillerSize = new Dimension(20, Math.max(1, viewport.getHeight() - item.getBody().getPreferredSize().height));
					if (fillerSize.height > 1)
					{
						JComponent header = item.getHeader();
						if (header != null)
						{
							fillerSize.height = Math.max(1, fillerSize.height - header.getPreferredSize().height);
						}
					}
					this.filler.setSize(fillerSize);
					this.filler.setPreferredSize(fillerSize);
				}
			}
		}
	}

	public SectionHandle[] getItems()
	{
		return this.items;
	}

	public SectionHandle getSelectedItem()
	{
		if (this.selectedIndex == -1)
			return null;
		return this.items[selectedIndex];
	}

	public int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	public void scheduleShowFirst()
	{
		SwingUtilities.invokeLater(new SectionShowRunnable(this));
	}

	/**
	 * Returns null and changes nothing once the last item is revealed; only reset starts over.
	 */
	public SectionHandle advance()
	{
		if (this.selectedIndex < this.items.length - 1)
		{
			if (this.selectedIndex > -1)
				this.items[this.selectedIndex].reset();
			this.selectedIndex++;
			SectionHandle item = this.items[this.selectedIndex];
			// Removing and re-adding the filler keeps it after the new body.
			this.panel.remove(this.filler);
			this.panel.add(item.getBody());
			this.panel.add(this.filler);
			JComponent header = item.getHeader();
			if (header != null)
			{
				this.panel.add(header);
			}
			this.layoutHelper.setPending(item);
			this.owner.selectItem(item);
			item.refresh();

			Rectangle bounds = item.getBody().getBounds();
			// A body already laid out with non-zero y, width and height is sized now and
			// layoutHelper is queued; otherwise SectionShowListener waits for such bounds and does
			// the same.
			if ((bounds != null) && (bounds.y != 0) && (bounds.height != 0) && (bounds.width != 0))
			{
				this.updateLayoutSize();
				SwingUtilities.invokeLater(this.layoutHelper);
			}
			else
			{
				item.getBody().addComponentListener(new SectionShowListener(this));
			}
			this.panel.revalidate();
			return item;
		}
		return null;

	}

	public void reset()
	{
		// Back to index -1 with only the filler; the items themselves are not reset here.
		this.selectedIndex = -1;
		this.panel.removeAll();
		this.panel.add(filler);
	}

	/**
	 * Also posted to the event queue by SectionShowListener; advance marks the new item pending in
	 * it and addItem clears that mark.
	 */
	ActivationTask layoutHelper = new ActivationTask(this);

	public void addItem(SectionHandle item)
	{
		this.layoutHelper.clearPending(item);
		scrollToItem(indexOf(item));
	}

	public void scrollToItem(int index)
	{
		// Only items already revealed, index at most selectedIndex, can be scrolled to.
		if (index <= this.selectedIndex)
		{
			JComponent comp = this.items[index].getBody();
			Rectangle bounds = comp.getBounds();
			JScrollPane sp = this.findScrollPane();
			if ((sp != null) && (comp.isShowing()))
			{
				JScrollBar vsb = sp.getVerticalScrollBar();
				int value = vsb.getValue();
				if (bounds.y != value)
				{
					// When the target lies beyond the bar's current maximum, the animation starts
					// on the bar model's next change, such as after revalidation grows the range.
					if (vsb.getMaximum() < bounds.y)
					{
						vsb.getModel().addChangeListener(new ScrollAnimator(this, vsb, bounds.y, value));
					}
					else
					{
						new ScrollAnimator(this, vsb, bounds.y, value).start();
					}
				}
			}
			else
			{
				comp.scrollRectToVisible(bounds);
			}
		}
	}

	/**
	 * Matches by identity; -1 when the item is absent or items is null.
	 */
	public int indexOf(SectionHandle item)
	{
		int count = this.items == null ? 0 : this.items.length;
		for (int i = 0; i < count; i++)
		{
			if (this.items[i] == item)
			{
				return i;
			}
		}
		return -1;
	}

	private JPanel panel;
	private JLabel filler;
	private UpdateFrame owner;
	private final SectionHandle[] items;
	private int selectedIndex = -1;
}
