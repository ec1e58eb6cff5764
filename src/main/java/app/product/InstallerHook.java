package app.product;

/**
 * One launcher of a product as the installer defines it: its id, its menu name,
 * its file name and its path in the installation, and the shortcut key it is recorded under.
 */
public class InstallerHook {

	private final String id;
	private final String name;
	private final boolean nameOverridden;
	private final String fileName;
	private final String target;

	private String shortcutKey;

	public InstallerHook(String id, String menuName, boolean nameOverridden, String fileName, String target, boolean fileNameDynamic) {
		this.id = id;
		this.name = menuName;
		this.nameOverridden = nameOverridden;
		this.fileName = fileName;
		this.target = target;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the menu name, possibly with a menu path ("Tools/Update ..."); null when the launcher has no menu entry.
	 */
	public String getName() {
		return name;
	}

	public boolean isNameOverridden() {
		return nameOverridden;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * @return the launcher path relative to the installation directory, without the executable extension.
	 */
	public String getLauncherName() {
		return target;
	}

	/**
	 * @return the menu name without its menu path.
	 */
	public String getFileBaseName() {
		return name == null ? null : name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * @return the menu path of the menu name, or null when it has none.
	 */
	public String getMenuPath() {
		int index = name == null ? -1 : name.lastIndexOf('/');
		return index < 0 ? null : name.substring(0, index);
	}

	public String getShortcutKey() {
		return shortcutKey;
	}

	/**
	 * Records the launcher's shortcuts under the given key when the flag holds (the launcher is the one of this platform).
	 */
	public void bindLookupKey(String key, boolean bind) {
		if (bind) {
			shortcutKey = key;
		}
	}

	public boolean hasId() {
		return shortcutKey != null;
	}

	/**
	 * @return whether the launcher has a menu entry, so its shortcut needs a key.
	 */
	public boolean expectsId() {
		return name != null;
	}
}
