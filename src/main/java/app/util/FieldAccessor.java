/*
 * Reads field values by reflection. A field is found by name and optional type: first among the
 * declared fields of the class, then up its superclasses, then through its interfaces. findField
 * throws when nothing matches. getFieldValue logs the failure and returns null instead.
 */
package app.util;

import java.lang.reflect.Field;

public class FieldAccessor {

	public static <T> T getFieldValue(Class<?> clazz, Object object, Class<T> fieldType, String fieldName) {
		try {
			Field field = findField(clazz, fieldType, fieldName);
			// The cast is unchecked, so a mismatch between T and the actual value shows up only
			// where the caller uses the result.
			@SuppressWarnings("unchecked")
			T value = (T) field.get(object);
			return value;
		} catch (NoSuchFieldException e) {
			Log.warn(e);
		} catch (IllegalAccessException e) {
			Log.warn(e);
		}
		return null;
	}

	public static Field findField(Class<?> clazz, final Class<?> fieldType, final String fieldName)
			throws NoSuchFieldException {
		Field field = findFieldMatching(clazz, new FieldNameTypeMatcher(fieldName, fieldType));
		if (field != null) {
			return field;
		} else {
			throw new NoSuchFieldException("Class: " + clazz + " fieldName: " + fieldName + " fieldType: " + fieldType);
		}
	}

	private static Field findFieldMatching(final Class<?> clazz, final Condition<Field> condition) {
		// The search is depth-first: this class's declared fields, then the whole superclass
		// chain, then each interface in declaration order. The first match wins and is made
		// accessible before it is returned.
		for (final Field field : clazz.getDeclaredFields()) {
			if (condition.test(field)) {
				field.setAccessible(true);
				return field;
			}
		}

		final Class<?> superClass = clazz.getSuperclass();
		if (superClass != null) {
			final Field field = findFieldMatching(superClass, condition);
			if (field != null) {
				return field;
			}
		}

		final Class<?>[] interfaces = clazz.getInterfaces();
		for (final Class<?> intf : interfaces) {
			final Field field = findFieldMatching(intf, condition);
			if (field != null) {
				return field;
			}
		}
		return null;
	}

}
