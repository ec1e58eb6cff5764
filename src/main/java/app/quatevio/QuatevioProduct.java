/*
 * Describes one installable, licensed product to the installer by giving ProductBase its identity
 * and a legacy edition handler, and overriding the per-product hooks. The installer reads from it
 * the installed-marker file, config and data directories, one desktop launcher entry and a
 * platform-specific InstallerHook. getLegacyInstalledFile adds a second, older marker path. The
 * icon is chosen lazily from the installer mode. On macOS, onInstall patches the Info.plist of its
 * app bundle and three sibling bundles before calling ProductBase's onInstall.
 */
package app.quatevio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.edition2.LegacyEditionHandler;
import app.installer3.InstallationServices;
import app.installer4.QuatevioInstaller;
import p.macbundle.VpProduct;
import app.product.InstallerHook;
import app.product2.ProductBase;
import app.product2.ProductEditions;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;

@Deprecated
public class QuatevioProduct extends ProductBase {
    private Icon icon3;

    public QuatevioProduct() {
        // Explicitly starts on "Simulacian", which is also the first entry of its edition list.
        // The icon passed here is replaced by the getIcon override.
        super("lz", "Quatevio", "18.1", "LZ", "Quatevio", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAProduct.png"), ProductEditions.SIMULACIAN_EDITIONS, "Simulacian",
                new LegacyEditionHandler(false, "LZproduct", "Logizianedition", "product", "edition"),
                "http://www.acmestudio.example/product/lz/editions/");
    }

    @Override
    public Icon getIcon() {
        // Loaded on the first call and cached, so the installer mode at that moment decides the
        // icon from then on.
        if (icon3 == null) {
            if (isRunningInQuatevioIde()) {
                icon3 = ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAProduct.png");
            } else {
                icon3 = ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVA32.png");
            }
        }
        return icon3;
    }

    public boolean isLicenseRequired() {
        return true;
    }

    @Override
    public boolean isEditable() {
        // The install directory holds the edition name once setSelectedEdition has filled it, so a
        // "Viewer" install is read-only.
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
        // Current marker file, for example bin/lz/lzinstalled.xml with a slash separator.
        return "bin" + File.separator + "lz" + File.separator + "lzinstalled.xml";
    }

    @Deprecated
    public String getLegacyInstalledFile() {
        // Older marker location under bin/bpva, separate from the path getInstalledFileName
        // returns.
        return "bin" + File.separator + "bpva" + File.separator + "bpvainstalled.xml";
    }

    @Override
    public String[] getConfigDirs() {
        return new String[]{
                "resources",
                "bin",
        };
    }

    @Override
    public String[] getDataDirs() {
        // Covers the lz resources and both bpva directories; bin/lz is not listed.
        return new String[]{
                "resources" + File.separator + "lz",
                "resources" + File.separator + "bpva",
                "bin" + File.separator + "bpva",
        };
    }

    @Override
    public ShortcutInfo[] getLauncherEntries() {
        Collection<ShortcutInfo> list = new ArrayList<ShortcutInfo>();

        // Always exactly one entry; with version "18.1" the desktop file is Quatevio_18.1.desktop.
        list.add(new ShortcutInfo(getId(), "Quatevio " + getVersion(), "Quatevio_" + getVersion() + ".desktop"));

        ShortcutInfo[] shortcuts = new ShortcutInfo[list.size()];
        list.toArray(shortcuts);
        return shortcuts;
    }

    @Override
    public InstallerHook getInstallerInfo() {
        // Unix is tested before macOS, so a platform for which both checks hold gets the
        // underscore-named hook.
        if (SystemUtil.isUnix()) {
            return app.product.QuatevioProduct.logiLauncherUnderscore;
        }
        if (SystemUtil.isMacOsX()) {
            return app.product.QuatevioProduct.logiLauncherSpaces;
        }
        return app.product.QuatevioProduct.logiLauncher;
    }

    private boolean isRunningInQuatevioIde() {
        return InstallationServices.getInstance().getInstallerMode() instanceof QuatevioInstaller;
    }

    @Override
    public void onInstall() {
        if (SystemUtil.isMacOsX()) {
            try {
                // The bundle name comes from the hook that getInstallerInfo picks on macOS,
                // resolved under the suite install directory.
                File appDir = new File(InstallationServices.getInstance().getInstallDirectory(), getInstallerInfo().getName() + ".app");
                VpProduct.patchInfoPlist(appDir, "Quatevio");

                // Sibling bundles in the same parent directory are patched with a null second
                // argument.
                VpProduct.patchInfoPlist(new File(appDir.getParentFile(), "Quatevio Update.app"), null);
                VpProduct.patchInfoPlist(new File(appDir.getParentFile(), "Quatevio Product Selector.app"), null);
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
