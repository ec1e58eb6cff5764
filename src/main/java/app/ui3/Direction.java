package app.ui3;

/**
 * Represents a cardinal direction for use with icons.
 * <p>
 * The four values—{@link #up}, {@link #right}, {@link #down}, and {@link #left}—
 * describe orthogonal orientation in the plane and may be interpreted by any component
 * needing orientation (e.g., directional arrows).
 * <p>
 * This enum contains no behavior; consumers define their own semantics for each
 * direction based on context.
 */
public enum Direction { up, right, down, left }
