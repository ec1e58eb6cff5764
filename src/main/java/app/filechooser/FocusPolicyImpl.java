package app.filechooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * Moves the focus of the directory chooser along its focus order, round in a cycle.
 */
class FocusPolicyImpl extends FocusTraversalPolicy
{
	final DirectoryChooser owner;

	FocusPolicyImpl(DirectoryChooser owner)
	{
		this.owner = owner;
	}

	@Override
	public Component getFirstComponent(Container container)
	{
		return owner.focusOrder[0];
	}

	@Override
	public Component getLastComponent(Container container)
	{
		return owner.focusOrder[owner.focusOrder.length - 1];
	}

	@Override
	public Component getDefaultComponent(Container container)
	{
		return owner.focusOrder[0];
	}

	@Override
	public Component getComponentAfter(Container container, Component component)
	{
		int i = indexOfComponent(component);
		if (i == -1)
			return null;
		return owner.focusOrder[(i + 1) % owner.focusOrder.length];
	}

	@Override
	public Component getComponentBefore(Container container, Component component)
	{
		int i = indexOfComponent(component);
		if (i == -1)
			return null;
		return owner.focusOrder[(i + owner.focusOrder.length - 1) % owner.focusOrder.length];
	}

	private int indexOfComponent(Component c)
	{
		for (int i = 0; i < owner.focusOrder.length; i++)
		{
			if (owner.focusOrder[i] == c || FileChooserUtils.isAncestor(owner.focusOrder[i], c))
				return i;
		}
		return -1;
	}
}
