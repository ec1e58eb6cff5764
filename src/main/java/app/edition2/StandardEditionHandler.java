/*
 * Resolves a product's edition from a Properties map by trying a per-product key, then a shared
 * key, and renaming legacy edition names. Storing and clearing use the shared "product" and
 * "edition" keys. Resolving a VP edition that gets renamed sets a flag, and that flag later makes
 * storeEdition write the edition even when writing is off, so call order matters.
 */
package app.edition2;

import java.util.Properties;

import app.product2.Product;

public class StandardEditionHandler implements EditionHandler
{
	private final boolean writeEdition;
	/**
	 * Set only by resolveEdition when it renames a VP edition, and never reset, so it stays true
	 * for the life of this handler.
	 */
	private boolean editionMapped = false;

	public StandardEditionHandler(final boolean writeEdition)
	{
		this.writeEdition = writeEdition;
	}

	@Override
	public String resolveEdition(final Product product, final Properties props)
	{
		// Look up the edition that's associated with this product.

		String edition = (String) props.get(product.getTitle() + "edition");
		// A title of "VP" looks up "VPedition"; if that is absent, the plain "edition" key that
		// storeEdition writes is used instead.
		if (edition == null)
		{
			// (Compatibility)
			// Look up the edition for the last product loaded.

			edition = (String) props.get("edition");
		}

		// Map legacy edition names to current ones.

		if ("Quatevio".equals(product.getName()))
		{
			if ("Animacian".equals(edition))
				edition = "Simulacian";
		}
		else if ("Lordara".equals(product.getName()))
		{
			if ("Professional".equals(edition))
				edition = "Simulacian";
		}
		else if ("VP".equals(product.getName()))
		{
			if ("Simulacian".equals(edition))
			{
				edition = "Enterprise";
				editionMapped = true;
			}
			else if ("Analyst".equals(edition))
			{
				edition = "Standard";
				editionMapped = true;
			}
		}

		return edition;
	}

	@Override
	public void storeEdition(final Product product, final Properties props)
	{
		final String productTitle = product.getTitle();
		final String editionName = product.getInstallRecord().getInstallDirectory();

		props.put("product", productTitle);

		if (writeEdition || editionMapped)
		{
			if (editionName != null)
				props.put("edition", editionName);
		}
	}

	@Override
	public void clearEdition(final Product product, final Properties props)
	{
		props.remove("product");
		props.remove("edition");
	}
}
