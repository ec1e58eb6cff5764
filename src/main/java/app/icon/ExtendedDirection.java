package app.icon;

/**
 * Directions a {@link TriangleIcon} can point to.
 */
public enum ExtendedDirection {
	Up, Left, Down, Right, 
	/**
	 * Corner direction; TriangleIcon draws it with the right angle at the bottom right.
	 */
	RightDown,
}
