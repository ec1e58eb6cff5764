package app.edition2;

import java.util.Properties;

import app.product2.Product;

/**
 * Reads and writes the product and edition under configurable keys, falling back to and maintaining a pair of legacy keys.
 */

public class LegacyEditionHandler implements EditionHandler
{
	private final String productKey;
	private final String editionKey;

	private final String legacyProductKey;
	private final String legacyEditionKey;

	private final boolean writeEdition;

	/**
	 * The BP_VA keys form the legacy pair. They are read only when editionKey has no value, and
	 * written only when unset or already naming this product.
	 */
	public LegacyEditionHandler(final boolean writeEdition, final String productKey, final String editionKey, final String BP_VAproductKey, final String BP_VAeditionKey)
	{
		this.writeEdition = writeEdition;

		this.productKey = productKey;
		this.editionKey = editionKey;
		this.legacyProductKey = BP_VAproductKey;
		this.legacyEditionKey = (BP_VAeditionKey);
	}

	@Override
	public String resolveEdition(final Product product, final Properties props)
	{
		String edition = props.getProperty(editionKey);
		// An empty value counts as missing, so the legacy pair is consulted.
		if (edition == null || edition.length() == 0)
		{
			final String productTitle = product.getTitle();

			if (productTitle != null)
			{
				String BP_VAproduct = props.getProperty(legacyProductKey);

				// A stored "BP-VA" is treated as "Quatevio", so that product still matches its old
				// entry.
				if ("BP-VA".equals(BP_VAproduct))
					BP_VAproduct = "Quatevio"; // for backward compatibility

				// The legacy edition is taken only when the legacy product matches this product's
				// title; otherwise the result stays null or empty.
				if (productTitle.equals(BP_VAproduct))
					edition = props.getProperty(legacyEditionKey);
			}
		}

		// Map legacy edition names to current ones.

		if (product != null)
		{

			if ("Quatevio".equals(product.getName()))
			{
				if ("Animacian".equals(edition))
				{
					edition = "Simulacian";
				}
			}
			else if ("Lordara".equals(product.getName()))
			{
				if ("Professional".equals(edition))
				{
					edition = "Simulacian";
				}
			}
		}

		return edition;
	}

	@Override
	public void storeEdition(final Product product, final Properties props)
	{
		final String productTitle = product.getTitle();
		final String editionCode = product.getInstallRecord().getInstallDirectory();

		/*
		 * Put the product info.
		 */

		props.put(productKey, productTitle);

		if (productTitle == "Quatevio")
		{
			// Migrate the BP-VA edition to the current edition key.
			props.remove("BP-VAproduct");
			final String legacyEdition = props.getProperty("BP-VAedition");
			if (legacyEdition != null && props.getProperty(editionKey) == null)
			{
				props.put(editionKey, legacyEdition);
			}
		}

		// Without writeEdition, editionKey keeps its value apart from any migration above.
		if (writeEdition)
		{
			// Write the product edition. This is the new way.
			if (editionCode != null)
			{
				props.put(editionKey, product.getInstallRecord().getInstallDirectory());
			}
		}

		/*
		 * Handle legacy.
		 */

		final String legacyInstalledProductCode = props.getProperty(legacyProductKey);

		// Unset, or already this product's ("BP-VA" counting as "Quatevio"); another product's
		// legacy entry is never overwritten.
		boolean writeLegacyInstallInfo = legacyInstalledProductCode == null;
		if (!writeLegacyInstallInfo)
		{
			if ("BP-VA".equals(legacyInstalledProductCode))
			{
				writeLegacyInstallInfo = productTitle.equals("Quatevio");
			}
			else
			{
				writeLegacyInstallInfo = productTitle.equals(legacyInstalledProductCode);
			}
		}

		// Write the product edition. This is the old way.
		// For backward compatibility only.
		if (writeLegacyInstallInfo)
		{
			props.put(legacyProductKey, productTitle);

			if (writeEdition)
			{
				if (editionCode != null)
				{
					props.put(legacyEditionKey, editionCode);
				}
			}
		}
	}

	@Override
	public void clearEdition(final Product product, final Properties props)
	{
		// Only the current keys are removed; the legacy pair stays, so a later resolveEdition can
		// still fall back to it.
		props.remove(productKey);
		props.remove(editionKey);
	}
}
