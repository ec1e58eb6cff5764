package app.filechooser;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;

/**
 * Popup menu of a favorite in the favorites table: remove it, or move it up or down.
 */
class FileContextMenu extends ExtendedPopupMenu
{
	final FavoritesPanel owner;
	private JMenuItem moveUpItem;
	private JMenuItem moveDownItem;

	FileContextMenu(FavoritesPanel owner)
	{
		this.owner = owner;
		TranslationManager tm = TranslationManager.getInstance();
		addItem(tm.translate("Remove Selected Folder"), new RemoveFolderListener(owner));
		addSeparator();
		moveUpItem = addItem(tm.translate("Move Up"), new MoveUpListener(owner));
		moveDownItem = addItem(tm.translate("Move Down"), new MoveDownListener(owner));
	}

	private JMenuItem addItem(String label, ActionListener listener)
	{
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(listener);
		add(item);
		return item;
	}

	@Override
	public void show(Component invoker, int x, int y)
	{
		moveUpItem.setEnabled(owner.canMoveUp());
		moveDownItem.setEnabled(owner.canMoveDown());
		super.show(invoker, x, y);
	}
}
