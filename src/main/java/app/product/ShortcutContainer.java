/*
 * Read-only view that exposes an application name, its menu properties and its installer hooks as
 * arrays.
 */
package app.product;

public interface ShortcutContainer {
	String getApplicationName();
	ProductProperty[] getMenus();
	InstallerHook[] getShortcuts();
}
