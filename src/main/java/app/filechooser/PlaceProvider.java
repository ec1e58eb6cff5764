package app.filechooser;

import java.awt.Rectangle;

/**
 * Keeps the place of the file chooser dialog between two showings.
 */
public interface PlaceProvider
{
	/**
	 * @return the bounds the dialog had when it was last closed, or <code>null</code>.
	 */
	Rectangle loadBounds();

	void saveBounds(Rectangle bounds);
}
