/*
 * Defines a one-method test on a value, with shared constant instances for a non-null check, an
 * always-true check and an always-false check.
 */
package app.util;

interface Condition<T> {

	boolean test(T obj);

	public static final Condition<Object> NOT_NULL = new NotNullCondition();

	public static final Condition ALWAYS_TRUE = new TrueCondition();

	public static final Condition ALWAYS_FALSE = new FalseCondition();

}
