/*
 * Which button edge a popup lines up with when it is wider than the button.
 */
package app.menu;

public enum PopupAlignment {
	Left, Right;
}
