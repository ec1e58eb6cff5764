/*
 * Single-method callback that fires an action with no arguments and no result.
 */
package app.ui2;

public interface Trigger
{
	void fire();
}
