/*
 * Describes the SQL product, version "2.0", which needs a license, is never a trial and has no
 * default edition. Its files are kept under "resources" and "bin", and it offers one desktop
 * launcher entry.
 */
package app.sql;

import java.io.File;

import app.product.InstallerHook;
import app.product2.ProductBase;
import app.shortcut.ShortcutInfo;
import app.util.ResourceLoader;

public class SqlProduct extends ProductBase
{
	public SqlProduct()
	{
		super("dbvasql", "dbvasql", "2.0", null, "DB-VA SQL", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/DBVASQL.png"), null, "Professional", null);
	}

	@Override
	public boolean isLicenseRequired()
	{
		return true;
	}

	@Override
	public boolean isTrial()
	{
		return false;
	}

	@Override
	public String getDefaultEdition()
	{
		return null;
	}

	@Override
	protected String formatFullName(final String name, final String edition)
	{
		return (name + " " + edition);
	}

	@Override
	public String getInstalledFileName()
	{
		return "bin" + File.separator + "dbvasql" + File.separator + "dbvasqlinstalled.xml";
	}

	@Override
	public String[] getConfigDirs()
	{
		return new String[] { "resources", "bin" };
	}

	@Override
	public String[] getDataDirs()
	{
		// Each data directory is the matching config directory with a "dbvasql" subfolder, in the
		// same order.
		return new String[] { "resources" + File.separator + "dbvasql", "bin" + File.separator + "dbvasql" };
	}

	@Override
	public ShortcutInfo[] getLauncherEntries()
	{
		// The file name replaces spaces with underscores; for a version "2.0" it is
		// DB_Visual_ARCHITECT_SQL_2.0.desktop.
		return new ShortcutInfo[] {
			new ShortcutInfo(getId(), "DB Visual ARCHITECT SQL " + getVersion(), "DB_Visual_ARCHITECT_SQL_" + getVersion() + ".desktop")
		};
	}

	@Override
	public InstallerHook getInstallerInfo()
	{
		return null;
	}

	@Deprecated
	@Override
	public String getInstallName()
	{
		// Kept as a deprecated relative path to the launcher script, in the same style as the
		// other paths here.
		return "launcher" + File.separator + "run_dbvasql";
	}
}
