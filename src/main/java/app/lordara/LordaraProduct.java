/*
 * Describes one installable, licensed product to the installer by giving ProductBase its fixed
 * identity (id, version, editions, edition handler) and overriding the per-product hooks. The
 * installer reads from it the installed-marker file, config and data directories, one desktop
 * launcher entry and a platform-specific InstallerHook. The icon is chosen lazily from the current
 * installer mode. On macOS, onInstall patches the Info.plist of the product's app bundle and of
 * three sibling bundles before calling ProductBase's own onInstall.
 */
package app.lordara;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.edition2.LegacyEditionHandler;
import app.installer3.InstallationServices;
import app.installer4.LordaraInstaller;
import p.macbundle.VpProduct;
import app.product.InstallerHook;
import app.product2.ProductBase;
import app.product2.ProductEditions;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;

@Deprecated
public class LordaraProduct extends ProductBase {
    private Icon icon2;

    public LordaraProduct() {
        // Starts on the "Enterprise" edition out of the simple edition list. The icon passed here
        // is not what getIcon returns, because the override below picks its own.
        super("ag", "Lordara", "18.1", "AG", "Lordara", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/AGProduct.png"), ProductEditions.SIMPLE_EDITIONS, "Enterprise",
                new LegacyEditionHandler(false, "AGproduct", "AGedition", "product", "edition"),
                "http://www.acmestudio.example/product/ag/editions/");
    }

    @Override
    public Icon getIcon() {
        // Loaded on the first call and cached, so the installer mode at that moment decides the
        // icon for the life of the object.
        if (icon2 == null) {
            if (isRunningInLordaraIde()) {
                icon2 = ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/AGProduct.png");
            } else {
                icon2 = ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/AG.png");
            }
        }
        return icon2;
    }

    public boolean isLicenseRequired() {
        return true;
    }

    @Override
    public boolean isEditable() {
        // setSelectedEdition copies the edition name into an unset install directory, so a product
        // installed as the "Viewer" edition reports itself read-only.
        return !"Viewer".equals(getInstallRecord().getInstallDirectory());
    }

    @Override
    public String getFileExtension() {
        return ".zvpl";
    }

    @Override
    protected String formatFullName(String name, String version) {
        return name + " " + version;
    }

    @Override
    public String getInstalledFileName() {
        // Path relative to the install location, for example bin/ag/aginstalled.xml with a slash
        // separator.
        return "bin" + File.separator + "ag" + File.separator + "aginstalled.xml";
    }

    @Override
    public String[] getConfigDirs() {
        return new String[] {
                "resources",
                "bin",
        };
    }

    @Override
    public String[] getDataDirs() {
        return new String[]{
                "resources" + File.separator + "ag",
                "bin" + File.separator + "ag",
        };
    }

    @Override
    public ShortcutInfo[] getLauncherEntries() {
        Collection<ShortcutInfo> list = new ArrayList<>();

        // Always exactly one entry; with version "18.1" the desktop file is named
        // Lordara_18.1.desktop.
        list.add(new ShortcutInfo(getId(), "Lordara " + getVersion(), "Lordara_" + getVersion() + ".desktop"));

        ShortcutInfo[] shortcuts = new ShortcutInfo[list.size()];
        list.toArray(shortcuts);
        return shortcuts;
    }

    @Override
    public InstallerHook getInstallerInfo() {
        // Unix is tested before macOS, so a platform for which both checks hold gets the
        // underscore-named hook.
        if (SystemUtil.isUnix()) {
            return app.product.LordaraProduct.agLauncherUnderscore;
        }
        if (SystemUtil.isMacOsX()) {
            return app.product.LordaraProduct.agLauncherSpaces;
        }
        return app.product.LordaraProduct.agLauncher;
    }

    private boolean isRunningInLordaraIde() {
        return InstallationServices.getInstance().getInstallerMode() instanceof LordaraInstaller;
    }

    @Override
    public void onInstall() {
        if (SystemUtil.isMacOsX()) {
            try {
                // The bundle name comes from the hook that getInstallerInfo picks on macOS,
                // resolved under the suite's install directory.
                File appDir = new File(InstallationServices.getInstance().getInstallDirectory(), getInstallerInfo().getName() + ".app");
                VpProduct.patchInfoPlist(appDir, "Lordara");

                // Sibling bundles in the same parent directory are patched with a null second
                // argument instead of a product name.
                VpProduct.patchInfoPlist(new File(appDir.getParentFile(), "AG Update.app"), null);
                VpProduct.patchInfoPlist(new File(appDir.getParentFile(), "AG Product Selector.app"), null);
                VpProduct.patchInfoPlist(new File(appDir.getParentFile(), "Acme Studio Shape Editor.app"), null);
            } catch (Exception e) {
                // Any exception is logged and super.onInstall still runs. A failure on an earlier
                // bundle skips the patches after it.
                Log.logException(e);
            }
        }
        super.onInstall();
    }
}
