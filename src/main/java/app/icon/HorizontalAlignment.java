/*
 * Horizontal placement of a CompositeIcon2 layer; none keeps the layer's own x offset.
 */
package app.icon;

public enum HorizontalAlignment {
	none, left, center, right
}
