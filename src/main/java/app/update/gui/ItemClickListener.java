/*
 * On a click of an enabled item's button, makes that item the frame's selection and then has its
 * owning section scroll to it; disabled items ignore the click.
 */
package app.update.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemClickListener implements ActionListener
{
	ItemClickListener(UpdateFrame owner,
	                  SectionHandle item)
	{
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (this.item.isEnabled())
		{
			this.owner.selectItem(this.item);
			ItemSection section = this.item.getOwner();
			section.addItem(this.item);
		}
	}

	final SectionHandle item;
	final UpdateFrame owner;
}
