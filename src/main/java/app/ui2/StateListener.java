/*
 * Callback pair that tells a listener it was activated or deactivated.
 */
package app.ui2;

public interface StateListener
{
	void onActivate();
	void onDeactivate();
}
