/*
 * Loads the entries of one license file through LicenseKeyFiles and keeps the pairs whose first
 * value parses to a product key.
 */
package app.license;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

class ProductLicenseFile {
	public final File file;
	public final LicenseEntry[] entries;

	public ProductLicenseFile(File file) {
		this.file = file;

		String[][] pairs = LicenseKeyFiles.readLicenseEntries(file);

		Collection validEntries = new ArrayList();
		// A null result from readLicenseEntries counts as zero pairs. When nothing is kept,
		// entries stays null rather than empty, so readers must check for null.
		int entryCount = pairs == null ? 0 : pairs.length;
		for (int idx = 0; idx < entryCount; idx++) {
			String edition[] = new String[1];
			String base = LicenseKeyFiles.parseDormeVik(pairs[idx][0], edition);
			if (base != null) {
				validEntries.add(
					new LicenseEntry(base, pairs[idx][1], edition[0]));
			}
		}

		if (validEntries.size() > 0) {
			entries = new LicenseEntry[validEntries.size()];
			validEntries.toArray(entries);
		} else {
			entries = null;
		}
	}

}
