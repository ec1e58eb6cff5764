/*
 * Common base for the IDE integration products. It fixes the product code, version, editions and
 * naming, reports the title "VP" for every subclass, and offers no launcher entries or installer
 * hook.
 */
package app.integration2;

import javax.swing.Icon;

import app.ide.IdeProduct;
import app.product.InstallerHook;
import app.product2.LicensedProduct;
import app.product2.ProductEditions;
import app.shortcut.ShortcutInfo;

public abstract class BaseIntegration extends LicensedProduct
{
	protected BaseIntegration(final String productId, final Icon icon, final IdeProduct ideProduct)
	{
		super(productId, "DB-VA", "18.1", null, "DBVA " + ideProduct.getDisplayName() + " Integration", icon, ProductEditions.ALL_EDITIONS, null,
				"http://www.vendor.example/product/editions/", ideProduct);
	}

	@Override
	public final String getTitle()
	{
		return "VP";
	}

	@Override
	protected String formatFullName(final String name2, final String edition)
	{
		String fullName;

		try
		{
			// Insert the edition right after the "DBVA" prefix.

			final String dbvaName = "DBVA";
			// For name2 "DBVA Foo" and edition "Std", the text after the four-character prefix is
			// appended after "DBVA Std". A name2 shorter than the prefix throws, and the edition
			// is then appended to the whole name instead.
			fullName = (dbvaName + " " + edition + " " + name2.substring(dbvaName.length()));
		}
		catch (final Exception exc)
		{
			fullName = (name2 + " " + edition);
		}

		return fullName;
	}

	@Override
	public ShortcutInfo[] getLauncherEntries()
	{
		return null;
	}

	@Override
	public final InstallerHook getInstallerInfo()
	{
		return null;
	}
}
