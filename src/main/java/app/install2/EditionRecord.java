/*
 * Pairs edition properties, null when the file was absent, with their source file.
 */
package app.install2;

import java.io.File;
import java.util.Properties;

public class EditionRecord {

	public final Properties properties;
	public final File file;
	
	public EditionRecord(Properties properties, File file) {
		this.properties = properties;
		this.file = file;
	}
}
