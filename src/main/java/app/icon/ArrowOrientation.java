/*
 * Selects whether ArrowIcon2 points its two heads vertically or horizontally.
 */
package app.icon;

public enum ArrowOrientation {
    UpDown,
    LeftRight
}
