/*
 * Immutable holder for three strings. The constructor throws IllegalArgumentException if any of
 * them is null, so the accessors never return null.
 */
package app.util;

public final class NonNullTriple {
	private final String first;
	private final String second;
	private final String third;

	public NonNullTriple(String first, String second, String third) {
		if (first == null || second == null || third == null) {
			throw new IllegalArgumentException();
		}
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public String first() {
		return this.first;
	}

	public String second() {
		return this.second;
	}

	public String third() {
		return this.third;
	}

}
