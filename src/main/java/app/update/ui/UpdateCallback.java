/*
 * Receives the result of upgradeSelected: whether the installed platform counts as outdated or
 * current.
 */
package app.update.ui;

public interface UpdateCallback {
	void onOutdated();
	void onCurrent();
}
