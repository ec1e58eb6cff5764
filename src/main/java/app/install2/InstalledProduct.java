package app.install2;

import java.io.File;

/**
 * A product installation read from the suite properties file of a product directory.
 */
public class InstalledProduct {
	public final File file;
	private final String suitePath;
	private final String id;
	private final String name;
	private final String version;

	public InstalledProduct(String suitePath, String id, String name, String version, File file) {
		this.suitePath = suitePath;
		this.id = id;
		this.name = name;
		this.version = version;
		this.file = file;
	}

	public String getSuitePath() {
		return suitePath;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
