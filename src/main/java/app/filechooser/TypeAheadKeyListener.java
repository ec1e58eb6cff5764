package app.filechooser;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.text.Position;

/**
 * Type-ahead: typed characters select the next row whose list entry starts with the typed prefix.
 */
class TypeAheadKeyListener implements KeyListener
{
	final FileTableView owner;
	private String typedPrefix;
	private long lastKeyTime;

	TypeAheadKeyListener(FileTableView owner)
	{
		this.owner = owner;
		
		typedPrefix = "";
		lastKeyTime = 0;
	}
	
	private void typeAhead(KeyEvent evt)
	{
		if (owner.acceptsTypeAhead(evt.getKeyChar()) == false)
			return;

		int[] selected = owner.table.getSelectedRows();
		// The table selection is copied to the list so that getSelectedIndex, the lowest selected
		// row, is the search start.
		owner.list.setSelectedIndices(selected);
		JList list = owner.list;
		
		// Type-ahead is only relevant for a not empty list
		// and when no special characters are pressed (Options, Ctrl etc.)
		ListModel model = list.getModel();
		if (model.getSize() == 0 || evt.isAltDown() || evt.isControlDown()
						|| evt.isMetaDown())
			return;
		
		// Search for a cell starting with what the user has typed
		int startIndex;
		char c = evt.getKeyChar();
		long time = evt.getWhen();
		// Within 1000 ms the prefix grows and the search starts at the current row, so that row
		// can still match. Repeating a single character starts over one row further, so "a", "a"
		// steps through the entries starting with "a" instead of searching for "aa".
		if (time - lastKeyTime < 1000 && (typedPrefix.length() != 1 || c != typedPrefix.charAt(0)))
		{
			typedPrefix += c;
			startIndex = list.getSelectedIndex();
		}
		else
		{
			typedPrefix = "" + c;
			startIndex = list.getSelectedIndex() + 1;
		}
		lastKeyTime = time;

		// the search must start at a valid list index
		boolean startIndexIsValid = true;
		if (startIndex < 0 || startIndex >= model.getSize())
		{
			startIndex = 0;
			// An invalid start searches from 0, and the retry from the top is skipped because it
			// would repeat the same search.
			startIndexIsValid = false;
		}
		int matchedIndex = list.getNextMatch(typedPrefix, startIndex, Position.Bias.Forward);
		if (matchedIndex >= 0)
		{
			owner.table.setRowSelectionInterval(matchedIndex, matchedIndex);

		}
		else if (startIndexIsValid)
		{
			// If nothing has been found, retry from the top, we may have waited
			// too long
			matchedIndex = list.getNextMatch(typedPrefix, 0, Position.Bias.Forward);
			if (matchedIndex >= 0)
			{
				list.setSelectedIndex(matchedIndex);
				owner.table.setRowSelectionInterval(matchedIndex, matchedIndex);

			}
		}
	}

	protected boolean forwardEnterToParent(KeyEvent evt)
	{
		// Enter is not consumed here but passed on to the parent,
		// so it still reaches the dialog
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			owner.getParent().dispatchEvent(evt);
			return true;
		}
		return false;
	}

	@Override
	public void keyTyped(KeyEvent evt)
	{
		// Enter is forwarded and never used for type-ahead.
		if (forwardEnterToParent(evt))
			return;
		typeAhead(evt);
	}

	@Override
	public void keyReleased(KeyEvent evt)
	{
		forwardEnterToParent(evt);
	}

	@Override
	public void keyPressed(KeyEvent evt)
	{
		forwardEnterToParent(evt);
	}
}
