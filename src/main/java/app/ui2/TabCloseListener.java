/*
 * Receives the current index of a tab whose close button was pressed.
 */
package app.ui2;

public interface TabCloseListener
{
	void closeTab(int index);
}
