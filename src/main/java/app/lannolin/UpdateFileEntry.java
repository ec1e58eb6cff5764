package app.lannolin;

import app.updatefiles.UpdateFile;

/**
 * A class represents file entries to holds the status and information of
 * updated file entries.
 * 
 * @see UpdatePackPanel
 * 
 */
class UpdateFileEntry
{
	/** The update file. */
	private final UpdateFile item;
	/**
	 * The type which indicates whether the file is new, modified or obsolete.
	 */
	private final int type;
	/** Is this file selected by user to apply the change. */
	private boolean selected;
	/** Is this file selected before the page is show. */
	private final boolean wasSelectedInitially;
	/** Parent panel. */
	final UpdatePackPanel owner;

	/**
	 * The selected argument also becomes the fixed initial state. canMoveNext treats rows checked
	 * now but not at the start as overwriting local changes.
	 */
	public UpdateFileEntry(UpdatePackPanel owner, UpdateFile item, int type,
			boolean selected)
	{
		this.owner = owner;
		this.item = item;
		this.type = type;
		this.selected = selected;
		// This never changes after construction, unlike selected, which the table and the select
		// buttons rewrite.
		wasSelectedInitially = selected;
	}

	/**
	 * Gets the file corresponding to this entry.
	 * 
	 * @return The corresponding file.
	 */
	public UpdateFile getItem()
	{
		return item;
	}

	/**
	 * Gets the type which indicates whether the file is new, modified or
	 * obsolete.
	 * 
	 * @return Whether the file is new, modified or obsolete.
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Sets whether this file is selected to apply the change.
	 * 
	 * @param selected
	 *            Whether this file is selected to apply the change.
	 */
	public void setSelected(boolean selected)
	{
		// This does not touch the panel's total. setValueAt calls adjustTotalSize, and the buttons
		// recompute the total.
		this.selected = selected;
	}

	/**
	 * Gets whether this file is selected to apply the change.
	 * 
	 * @return Whether this file is selected to apply the change.
	 */
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * Gets whether this file is selected before the page is show.
	 * 
	 * @return whether this file was selected initially
	 */
	public boolean isPreselected()
	{
		return wasSelectedInitially;
	}
}
