/*
 * Contract for one setup panel: display, load and unload, validate through out-arrays, then apply.
 */
package app.setup;

import java.awt.Component;

public interface SetupStep
{
	boolean isVisible();

	Component getComponent();

	void load();

	void unload();

	boolean validate( String[] reason, Component[] affectedComponentReturn );

	void apply();
}
