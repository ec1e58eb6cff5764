package app.util;

final class NotNullCondition implements Condition<Object> {
	@Override
	public boolean test(final Object obj) {
		return obj != null;
	}

	@Override
	public String toString() {
		return "Condition.NOT_NULL";
	}
}
