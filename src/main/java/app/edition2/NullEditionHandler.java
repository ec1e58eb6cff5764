/*
 * A do-nothing EditionHandler: resolving always returns null, and storing or clearing leaves the
 * given properties untouched for any product.
 */
package app.edition2;

import java.util.Properties;

import app.product2.Product;

public class NullEditionHandler implements EditionHandler
{
	@Override
	public String resolveEdition(final Product product, final Properties props)
	{
		return null;
	}

	@Override
	public void storeEdition(final Product product, final Properties props)
	{
		// do nothing
	}

	@Override
	public void clearEdition(final Product product, final Properties props)
	{
		// do nothing
	}
}
