/*
 * Matches a field whose name equals the given name and whose type can be assigned to the given
 * type. A null type matches a field of any type.
 */
package app.util;

import java.lang.reflect.Field;

final class FieldNameTypeMatcher implements Condition<Field> {

	final String name;
	final Class<?> type;

	FieldNameTypeMatcher(final String name, final Class<?> type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public boolean test(final Field field) {
		return name.equals(field.getName())
				&& (type == null || type.isAssignableFrom(field.getType()));
	}
}
