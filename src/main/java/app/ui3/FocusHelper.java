package app.ui3;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Safe focus requesting for text components.
 */
public class FocusHelper {

	/**
	 * Request focus and, some events later, raise the component's windows if focus was not obtained.
	 */
	public static void requestFocusSafely(final JTextComponent component) {
		// An already focused component schedules nothing. Otherwise the window check runs three
		// event-queue passes later.
		if (! component.isFocusOwner()) {
			component.requestFocus();
			SwingUtilities.invokeLater(new FocusRequestTask(component));
		}
	}

}
