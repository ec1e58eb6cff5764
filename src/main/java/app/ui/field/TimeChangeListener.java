/*
 * Callback that receives the TimePicker whose displayed time changed.
 */
package app.ui.field;

public interface TimeChangeListener {
	public void timeChanged(TimePicker picker);
}
