/*
 * One parsed license entry: a product key, an optional maximum version and an edition value, with
 * a test for whether a product falls under it.
 */
package app.license;

import app.product2.Product;

class LicenseEntry {

	final String value;
	private final String productKey;
	private final String maxVersion;

	public LicenseEntry(String base, String version, String edition) {
		this.productKey = base;
		this.maxVersion = version;
		this.value = edition;
	}

	/**
	 * Matches when the ids are equal and either version is null or the product version sorts at or
	 * below maxVersion by String.compareTo. For example, "6.2" against "6.3" matches.
	 */
	public boolean matches(Product product) {
		if (productKey.equals(product.getId())) {
			String version = product.getVersion();
			if (version != null) {
				if (maxVersion != null) {
					return version.compareTo(maxVersion) <= 0;
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
}
