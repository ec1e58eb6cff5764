/*
 * Common base for the IDE plugin editions. It passes LicensedProduct a display string built from
 * the IDE's display name and fixes the title. It inserts the selected edition into the full name
 * and builds launcher entries from a shortcut base that each subclass supplies.
 */
package sde.editions;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.ide.IdeProduct;
import app.product2.LicensedProduct;
import app.shortcut.ShortcutInfo;
import app.util.Log;

public abstract class SdeProduct extends LicensedProduct
{
	protected SdeProduct(String coreName, String name, String version, String abbreviation, Icon icon, 
			String[] editions, String downloadLink, IdeProduct ide)
	{
		super(coreName, name, version, abbreviation, "SDE for " + ide.getDisplayName(), icon, editions, null, downloadLink, ide);
	}

	@Override
	public final String getTitle()
	{
		return "VP";
	}
	
    // Puts the edition right after the leading "SDE" of the name
    @Override
    protected String formatFullName(String name, String selectedEdition)
    {
        try
        {
            String shortName = "SDE";
            // Example: name "SDE-NB" with edition "Enterprise" gives "SDE Enterprise-NB"; the
            // first three characters of the name are dropped whatever they are.
            return shortName + " " + selectedEdition + name.substring(shortName.length());
        }
        catch (Exception e)
        {
        	// A name shorter than three characters makes substring throw, and the edition is then
        	// appended at the end instead.
        	Log.print(e);
            return name + " " + selectedEdition;
        }
    }

	protected abstract String getShortcutBase();
	
	public ShortcutInfo[] getLauncherEntries()
	{
		// Slashes in the full name become " and ", e.g. "A/B" becomes "A and B".
		String v = getFullName().replaceAll("/", " and ");
		String base = getShortcutBase();
		
		Collection entries = new ArrayList();
		// Exactly one entry is produced, keyed by the product id, with a desktop file named after
		// getShortcutBase.
		entries.add(new ShortcutInfo(getId(), v, base + ".desktop"));

		
		ShortcutInfo[] es = new ShortcutInfo[entries.size()];
		entries.toArray(es);
		return es;
	}
}
