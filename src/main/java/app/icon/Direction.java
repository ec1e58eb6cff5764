/*
 * The four directions an arrow icon can point; ArrowIcon4 draws Left through its default branch.
 */
package app.icon;

public enum Direction {
	Up, Left, Down, Right;
}
