/*
 * Notified when values are reset or change, with the old and new values passed as strings.
 */
package app.ui2;

public interface ValueListener
{
	void onReset();
	void onValuesChanged(String oldValue, String newValue);
}
