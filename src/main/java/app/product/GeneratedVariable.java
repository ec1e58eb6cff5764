/*
 * Immutable record of a variable's name, its expression and its dynamic flag.
 */
package app.product;

class GeneratedVariable {

	public final String name;
	public final String javaName;

	public final String expression;
	public final boolean dynamic;

	public GeneratedVariable(String name, String expression, boolean dynamic) {
		this.name = name;
		// Dots become underscores, so "app.home" gives "app_home".
		this.javaName = name.replace(".", "_");
		this.expression = expression;
		this.dynamic = dynamic;
	}

}
