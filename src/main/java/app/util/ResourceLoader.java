/*
 * Loads icons and input streams from the class path or from the file system. The choice depends on
 * whether the path starts with RESOURCE_PREFIX, which is stripped before a class-path lookup.
 * Class-path icons can be passed through the icon cache of ScaleManager. getInstance and
 * getSharedInstance both return one lazily created shared instance.
 */
package app.util;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class ResourceLoader {

	public static final String RESOURCE_PREFIX = "vpres://";

	private static ResourceLoader instance;

	public ImageIcon loadIcon(String path) {
		if (path != null && path.startsWith(RESOURCE_PREFIX)) {
			return loadCachedResourceIcon(path.substring(RESOURCE_PREFIX.length()));
		} else {
			// Paths without the prefix, null included, are passed straight to ImageIcon as a file
			// name and bypass the cache.
			return new ImageIcon(path);
		}

	}

	public ImageIcon loadIconNoCache(String path) {
		if (path != null && path.startsWith(RESOURCE_PREFIX)) {
			return loadResourceIconNoCache(path.substring(RESOURCE_PREFIX.length()));
		} else {
			return new ImageIcon(path);
		}
	}

	public ImageIcon loadCachedResourceIcon(String path) {
		return loadIconInternal(path, true);
	}

	public ImageIcon loadResourceIconNoCache(String path) {
		return loadIconInternal(path, false);
	}

	private ImageIcon loadIconInternal(String path, boolean doCache) {
		try {
			// Any exception or error raised while finding or building the icon is caught below,
			// logged with the path, and turned into a null result.
			ImageIcon icon = new ImageIcon(getClass().getClassLoader().getResource(path));
			if (!doCache) {
				return icon;
			}
			return ScaleManager.getInstance().getCachedIcon(icon);
		} catch (Exception | Error e) {
			Log.error("cannot load: " + path);
			return null;
		}
	}

	@SuppressWarnings("unused")
	private byte[] readResourceBytes(String resourcePath) {
		try {
			InputStream is = getClass().getClassLoader().getResourceAsStream(resourcePath);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			return buffer;
		} catch (Exception | Error e) {
			Log.error("cannot load: " + resourcePath);
			return null;
		}
	}

	/**
	 * A missing class-path resource makes getResourceAsStream return null with no log entry. A
	 * file that cannot be opened is logged and also returns null.
	 */
	public InputStream openInputStream(String path) {
		if (path != null && path.startsWith(RESOURCE_PREFIX)) {
			return openResourceStream(path.substring(RESOURCE_PREFIX.length()));
		} else {
			try {
				return new FileInputStream(path);
			} catch (Exception e) {
				Log.error("cannot load input stream resource from path: " + path);
				return null;
			}
		}

	}

	public InputStream openResourceStream(String path) {
		try {
			return getClass().getClassLoader().getResourceAsStream(path);
		} catch (Exception | Error e) {
			Log.error("cannot load: " + path);
			return null;
		}
	}

	/**
	 * Both getters create and share the same single instance on their first call.
	 */
	public static ResourceLoader getInstance() {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		return instance;
	}

	public static ResourceLoader getSharedInstance() {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		return instance;
	}

}
