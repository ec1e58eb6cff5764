/*
 * Navigation button for one section item; while the item is disabled, hit testing treats every
 * point as outside it.
 */
package app.update.gui;

class ItemButton extends BevelButton
{
	ItemButton(UpdateFrame owner, SectionHandle item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public boolean contains(int x, int y)
	{
		return this.item.isEnabled() && super.contains(x, y);
	}

	final SectionHandle item;
	final UpdateFrame owner;
}
