/*
 * Contract the installer uses for every product: identity and labels, editions and the selected
 * edition, licensing flags, install record and registry entry, theme, file layout (config and data
 * directories, installed-marker file), launcher entries, and the lifecycle callbacks onStart,
 * onInstall, onUninstall and onClose. ProductBase supplies defaults for many of these.
 */
package app.product2;

import javax.swing.Icon;

import app.edition2.EditionHandler;
import app.install3.InstallRecord;
import app.links.LinkSpec;
import app.model.ServerEntry;
import app.product.InstallerHook;
import app.shortcut.ShortcutInfo;

public interface Product {
    String getId();

    String getName();

    String getTitle();

    String getVersion();

    String getAbbreviation();

    String getLabel();

    String getFullName();

    Icon getIcon();

    String[] getEditions();

    boolean hasEdition(String edition);

    void setSelectedEdition(String edition);

    String getSelectedEdition();

    String getDefaultEdition();

    boolean isLicenseRequired();

    boolean isLicensed();

    boolean isInstallable();

    String getSubtitle();

    LinkSpec[] getPlugins();

    boolean isLegacy();

    InstallRecord getInstallRecord();

    ServerEntry getDescriptor();

    void setTheme(ProductTheme theme);

    ProductTheme getTheme();

    boolean isEditable();

    String getFileExtension();

    EditionHandler getEditionHandler();

    String[] getConfigDirs();

    String getInstalledFileName();

    String[] getDataDirs();

    ShortcutInfo[] getLauncherEntries();

    InstallerHook getInstallerInfo();

    @Deprecated
    String getInstallName();

    void onStart();

    void onInstall();

    void onUninstall();

    void onClose();
}
