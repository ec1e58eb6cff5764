package app.product;

/**
 * One launcher read from an install4j project, with the Java expressions generated for its menu and file names.
 */
class LauncherDescriptor {

	public final String javaName;
	public final String id;
	public final boolean excludeFromMenu;

	public final String menuExpression;
	public final boolean menuDynamic;

	public final String executableDir;
	public final String nameExpression;
	public final boolean nameDynamic;

	public LauncherDescriptor(String javaName, String id, boolean excludeFromMenu, String menuExpression, boolean menuDynamic, String executableDir, String nameExpression, boolean nameDynamic) {
		this.javaName = javaName;
		this.id = id;
		this.excludeFromMenu = excludeFromMenu;
		this.menuExpression = menuExpression;
		this.menuDynamic = menuDynamic;
		this.executableDir = executableDir;
		this.nameExpression = nameExpression;
		this.nameDynamic = nameDynamic;
	}

}
