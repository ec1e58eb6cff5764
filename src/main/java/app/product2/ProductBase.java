/*
 * Holds a product's identity and builds its full name once in the constructor through the
 * subclass's formatFullName. The constructor also picks an initial edition and wraps the product
 * in an InstallRecord. Subclasses supply the file layout, launcher entries and installer hook, and
 * this class defaults the rest: not editable, no file extension, no plugins, installable, and
 * empty lifecycle hooks. The selected edition and the install record are linked, because
 * setSelectedEdition copies the edition into the record's install directory while that directory
 * is unset.
 */
package app.product2;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;

import app.edition2.EditionHandler;
import app.edition2.NullEditionHandler;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.links.LinkSpec;
import app.model.ServerEntry;
import app.product.InstallerHook;
import app.util.Log;

public abstract class ProductBase implements Product {
    /**
     * Directory names with a trailing separator, so paths can be built by plain concatenation.
     */
    public static final String uninstallDir = "Uninstall" + File.separator;
    public static final String documentationDir = "Documentation" + File.separator;
    public static final String toolsDir = "Tools" + File.separator;
    public static final String vpSuiteDocDir = "VP Suite Documentation" + File.separator;
    public static final String launcherDir = "launcher" + File.separator;
    public static final String uninstallerDir = "uninstaller" + File.separator;
    public static final String docDir = "doc" + File.separator;
    public static final String binDir = "bin" + File.separator;
    public static final String resourcesDir = "resources" + File.separator;

    private final String productCode;
    private final String productName;
    private final String productVersion;
    private final String abbreviation;
    private final String displayName;
    private final String fullName;
    private final Icon icon;
    private final String[] editions;
    private String selectedEdition;
    /**
     * Returned as-is by getDefaultEdition; it is null when the shorter constructor is used.
     */
    @Deprecated
    private final String legacyCode;
    private InstallRecord installInfo;
    private ProductTheme theme;
    /**
     * Never null after construction, because a null argument is replaced by a NullEditionHandler.
     */
    private final EditionHandler settings;

    public ProductBase(String productCode, String productName, String productVersion, String abbreviation, String displayName, Icon icon, String[] editions, String selectedEdition, EditionHandler settings) {
        // Delegates with a null legacy code.
        this(productCode, productName, productVersion, abbreviation, displayName, icon, editions, selectedEdition, settings, null);
    }
    public ProductBase(String productCode, String productName, String productVersion, String abbreviation, String displayName, Icon icon, String[] editions, String selectedEdition, EditionHandler settings, String legacyCode) {
        this.productCode = productCode;
        this.productName = productName;
        this.productVersion = productVersion;
        this.abbreviation = abbreviation;
        this.displayName = displayName;
        // formatFullName runs inside this constructor, before subclass fields are initialized, so
        // overrides must rely only on their arguments. With display name "Lordara", version "18.1"
        // and the subclasses' name-space-version format, the result is "Lordara 18.1"; a null or
        // empty version leaves just the display name.
        if (productVersion != null && productVersion.length() > 0) {
            fullName = formatFullName(displayName, productVersion);
        } else {
            fullName = displayName;
        }
        this.icon = icon;
        this.editions = editions;
        // An explicit edition wins, then the first listed edition, otherwise none. installInfo is
        // still null at this point, so this call does not set an install directory.
        if (selectedEdition != null) {
            setSelectedEdition(selectedEdition);
        } else if (editions != null && editions.length > 0) {
            setSelectedEdition(editions[0]);
        }
        if (settings == null) {
            settings = new NullEditionHandler();
        }
        this.settings = settings;
        this.legacyCode = legacyCode;
        // Created last, after the edition and handler are in place.
        setInstallInfo(new InstallRecord(this));
    }

    public final String getId() {
        return productCode;
    }

    public final String getName() {
        return productName;
    }

    public String getTitle() {
        return productName;
    }

    public final String getVersion() {
        return productVersion;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getLabel() {
        return displayName;
    }

    public String getFullName() {
        return fullName;
    }

    public Icon getIcon() {
        return icon;
    }

    public final String[] getEditions() {
        return editions;
    }

    public final boolean hasEdition(String edition) {
        if (editions != null) {
            for (String s : editions) {
                // Exact, case-sensitive match; a null argument or a null edition list gives false.
                if (s.equals(edition)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setSelectedEdition(String selectedEdition) {
        this.selectedEdition = selectedEdition;
        // Fills only an unset install directory, so a directory already recorded is kept when the
        // edition changes later.
        if (installInfo != null && installInfo.getInstallDirectory() == null) {
            installInfo.setInstallDirectory(selectedEdition);
        }
    }

    public final String getSelectedEdition() {
        return selectedEdition;
    }

    public String getDefaultEdition() {
        // Returns the legacy code given at construction, not an entry of the edition list.
        return legacyCode;
    }

    public boolean isLicensed() {
        // By default a product counts as licensed exactly when it requires a license.
        return isLicenseRequired();
    }

    public boolean isInstallable() {
        return true;
    }

    public String getSubtitle() {
        return null;
    }

    public LinkSpec[] getPlugins() {
        return null;
    }

    public boolean isLegacy() {
        return false;
    }

    public boolean isTrial() {
        return false;
    }

    private void setInstallInfo(InstallRecord installInfo) {
        this.installInfo = installInfo;
    }

    public InstallRecord getInstallRecord() {
        return installInfo;
    }

    /**
     * The registry entry of this product installed at its location within the current suite.
     */
    public ServerEntry getDescriptor() {
        // A new entry is built on each call. Its tag is the canonical path of the suite install
        // directory, and the tag stays unset if resolving that path throws IOException.
        ServerEntry entry = new ServerEntry(getId(), getLabel(), getVersion(), installInfo.getLocation());
        try {
            entry.setTag(InstallationServices.getInstance().getInstallDirectory().getCanonicalPath());
        } catch (IOException e) {
            Log.logException(e);
        }
        return entry;
    }

    public void setTheme(ProductTheme theme) {
        this.theme = theme;
    }

    public ProductTheme getTheme() {
        return theme;
    }

    public boolean isEditable() {
        return false;
    }

    public String getFileExtension() {
        return null;
    }

    public EditionHandler getEditionHandler() {
        return settings;
    }

    @Deprecated
    public String getInstallName() {
        InstallerHook hook = getInstallerInfo();
        // Null when the subclass gives no installer hook.
        if (hook == null) {
            return null;
        }
        return hook.getName();
    }

    public void onStart() {
    }

    public void onInstall() {
    }

    public void onUninstall() {
    }

    public void onClose() {
    }

    /**
     * Called once, from the constructor; the result is stored in fullName.
     */
    protected abstract String formatFullName(String displayName, String productVersion);
}
