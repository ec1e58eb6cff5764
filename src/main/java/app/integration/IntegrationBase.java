/*
 * Shared base for the IDE integration products. It fixes the vendor code, version, editions and
 * purchase link passed to LicensedProduct, and names the product after the IDE's display name. It
 * also builds the single launcher shortcut from the subclass's desktop base name. Subclasses
 * supply the desktop, icon and uninstaller icon names.
 */
package app.integration;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.ide.IdeProduct;
import app.product2.LicensedProduct;
import app.product2.ProductEditions;
import app.shortcut.ShortcutInfo;

/**
 * Base class of the integration product.
 */
public abstract class IntegrationBase extends LicensedProduct {
  protected IntegrationBase(String id, Icon icon, IdeProduct ideProduct, String title) {
    // The short name is the IDE display name plus " Integration".
    super(id, "VP", "18.1", null, ideProduct.getDisplayName() + " Integration", icon, ProductEditions.ALL_EDITIONS, title, "https://www.vendor.example/product/editions/", ideProduct);
  }

  @Override
  protected final String formatFullName(String vpEdition, String bizGroup) {
    // The full name is the brand, then the business group, then the edition, joined with single
    // spaces.
    return "Acme Modeler" + " " + bizGroup + " " + vpEdition;
  }

  public ShortcutInfo[] getLauncherEntries() {
    // Slashes in the full name become " and "; for example, "X/Y" turns into "X and Y".
    String name = getFullName().replaceAll("/", " and ");
    String appRef = getDesktopBaseName();
    Collection entries;
    entries = new ArrayList();
    // Exactly one shortcut is produced, keyed by the product id and pointing to "<desktop base
    // name>.desktop".
    entries.add(new ShortcutInfo(getId(), name, appRef + ".desktop"));
    ShortcutInfo[] shortcuts;
    shortcuts = new ShortcutInfo[entries.size()];
    entries.toArray(shortcuts);
    return shortcuts;
  }

  protected abstract String getDesktopBaseName();

  protected abstract String getIconFileName();

  protected abstract String getUninstallerIconName();
}
