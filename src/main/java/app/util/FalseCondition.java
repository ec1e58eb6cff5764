/*
 * Condition that rejects every value and names itself Condition.FALSE in toString.
 */
package app.util;

final class FalseCondition implements Condition {
	@Override
	public boolean test(Object obj) {
		return false;
	}

	@Override
	public String toString() {
		return "Condition.FALSE";
	}
}
