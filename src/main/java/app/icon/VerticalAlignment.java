/*
 * Vertical placement of a CompositeIcon2 layer; none keeps the layer's own y offset.
 */
package app.icon;

public enum VerticalAlignment {
	none, top, middle, bottom
}
