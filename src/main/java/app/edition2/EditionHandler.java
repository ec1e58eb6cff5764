package app.edition2;

import java.util.Properties;

import app.product2.Product;

public interface EditionHandler
{
	/**
	 * Returns the edition resolved from the given properties.
	 */

	String resolveEdition(Product product, Properties props);

	/**
	 * Implementations choose which keys are written; some write nothing at all.
	 */
	void storeEdition(Product product, Properties props);

	void clearEdition(Product product, Properties props);
}
