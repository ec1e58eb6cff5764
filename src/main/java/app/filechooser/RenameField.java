package app.filechooser;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.util.Collections;

import javax.swing.JTextField;

/**
 * An editor field for changing an existing file name.
 *
 * @see FileView
 */
class RenameField extends JTextField
{
	/**
	 * The file view which controls this rename field; non-null.
	 */
	private final FileView owner;
	/**
	 * Pixels added to the preferred width, both when the editor is shown and on every text change.
	 */
	private int extraWidth = 15;

	/**
	 * Creates a rename field instance.
	 * @param owner The file view which controls this rename field; non-null.
	 */
	public RenameField(FileView owner)
	{
		this.owner = owner;
		configureFocusKeys();
		addListeners();
	}

	/**
	 * Removes the focus traversal keys, so Tab and Shift+Tab do not
	 * move the focus out of the text field.
	 **/
	private void configureFocusKeys()
	{
		// With empty traversal key sets, Tab and Shift+Tab reach the field instead of moving
		// focus.
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			Collections.EMPTY_SET);
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			Collections.EMPTY_SET);
	}

	/**
	 * Adds the internal listeners to the rename field.
	 */
	private void addListeners()
	{
		addKeyListener(new RenameKeyAdapter(this));
		addFocusListener(new RenameFocusAdapter(this));
		addActionListener(new RenameActionListener(this));
		// Registered on the file view, so any resize of that view calls commitEdit.
		owner.addComponentListener(new RenameResizeListener(this));
		getDocument().addDocumentListener(new RenameDocumentListener(this));
	}

	/**
	 * Recalculates the ideal size and adjusts the component to
	 * fit.
	 */
	protected void fitWidthToText()
	{
		Dimension size = getPreferredSize();
		// setSize keeps the current position and changes only width and height.
		setSize(size.width + extraWidth, size.height);
	}

	/**
	 * Configures and shows the text field, so it is ready for
	 * editing.
	 *
	 * @param bounds The bounds of the file name which is going to be
	 *  corrected; in the coordinates of the list view.
	 * @param name The name of the current file, which is used
	 *  as initial value for the edit field.
	 */
	public void showEditor(Rectangle bounds, String name)
	{
		setText(name);
		selectAll();
		Insets insets = getMargin();
		Dimension size = getPreferredSize();
		// Shifting by the margin keeps the text at the file name's original position. The width is
		// the preferred width plus extraWidth.
		setBounds(bounds.x - insets.left, bounds.y - insets.top,
			size.width + extraWidth,
			size.height);
		setVisible(true);
		// Focus is required here, because losing it later is what commits the edit.
		requestFocus();
	}

	/**
	 * Hides the text field.
	 */
	protected void hideEditor()
	{
		setVisible(false);
	}

	/**
	 * Forgets the changes made and aborts the editing process.
	 */
	protected void cancelEdit()
	{
		// Cancel and commit are left to the file view. The field does not hide itself.
		owner.cancelRename();
	}

	/**
	 * Establishes the changes and completes the editing process.
	 */
	protected void commitEdit()
	{
		owner.commitRename();
	}
}
