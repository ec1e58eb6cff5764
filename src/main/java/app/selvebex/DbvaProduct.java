/*
 * Shared base for the IDE-integrated variants: the constructor fixes the edition set, support link
 * and a label built from the IDE's display name, while each subclass supplies its codes, icon and
 * IDE object. Full names are rebuilt around the edition, and one launcher entry is derived from
 * that name plus the subclass's desktop file base.
 */
package app.selvebex;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.product2.ProductEditions;
import app.product2.LicensedProduct;
import app.ide.IdeProduct;
import app.shortcut.ShortcutInfo;

public abstract class DbvaProduct extends LicensedProduct {
	protected DbvaProduct(String productCode, String productName, String abbreviation, Icon icon, IdeProduct ide) {
		super(productCode, productName, "18.1", abbreviation, "DBVA for " + ide.getDisplayName(), 
		      icon, ProductEditions.ALL_EDITIONS, null, "http://www.vendor.example/product/uml/editions/", ide);
	}
	
	@Override
	public final String getTitle() {
		return "VP";
	}
	
	
	
	@Override
	protected String formatFullName(String name, String edition) {
		String fullName;
		
		String prefix = "DBVA";
		
		try {
			// Drops the first four characters of name whatever they are, so name "DBVA-EC" with
			// edition "Pro" gives "DBVA Pro-EC"; a name shorter than the prefix makes substring
			// throw and falls back to name plus edition.
			fullName = prefix + " " + edition + name.substring(prefix.length());
		} 
		catch (Exception e) {
			fullName = name + " " + edition;
		}
		
		return fullName;
	}
	
	protected final String getSupportInfo() {
		return null;
	}
	
	protected abstract String getDesktopFileBase();

	public final ShortcutInfo[] getLauncherEntries() {
		String name = getFullName().replaceAll("/", " and ");
		String desktopBase = getDesktopFileBase();
		
		Collection collection = new ArrayList();
		collection.add(new ShortcutInfo(getId(), name, desktopBase + ".desktop"));
		
		ShortcutInfo[] shortcuts = new ShortcutInfo[collection.size()];
		collection.toArray(shortcuts);
		
		return shortcuts;
	}
}
