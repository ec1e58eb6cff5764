/*
 * Condition that accepts every value and names itself Condition.TRUE in toString.
 */
package app.util;

final class TrueCondition implements Condition {
	@Override
	public boolean test(Object obj) {
		return true;
	}

	@Override
	public String toString() {
		return "Condition.TRUE";
	}
}
