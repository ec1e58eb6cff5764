package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A property change listener which updates the selected file
 * when the directory changes.
 *
 */
class PlacesDirectoryListener implements PropertyChangeListener
{
	/**
	 * The owning places bar.
	 */
	final PlacesBar owner;

	/**
	 * Creates a directory listener which works on a specific
	 * places bar.
	 * @param owner The owning places bar.
	 */
	PlacesDirectoryListener(PlacesBar owner)
	{
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The event contents are ignored. The chooser's current directory is read directly.
		owner.selectFile(owner.fileChooser.getCurrentDirectory());
	}
}
