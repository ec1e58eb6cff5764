/*
 * Loads a class by name through this class's loader and calls its public static main; args is
 * wrapped in an Object array so invoke passes it as one argument.
 */
package app.license;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MainInvoker {

	public static final void runMain(String className, String[] args)
			throws SecurityException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException,
			ClassNotFoundException {
		Class<?> mainClass = MainInvoker.class.getClassLoader().loadClass(className);
		Method main = mainClass.getMethod("main", new Class[] { String[].class });
		main.invoke(null, new Object[] { args });
	}
}
