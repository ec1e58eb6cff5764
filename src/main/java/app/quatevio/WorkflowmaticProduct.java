/*
 * Describes a variant product that is never editable, has no file extension, always shows the same
 * frame icon and reuses the launcher hooks defined on BpvaWorkflowmaticProduct. It has its own
 * marker file, directories and one desktop entry. On macOS, installing patches only its own app
 * bundle's Info.plist before calling ProductBase's onInstall.
 */
package app.quatevio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.edition2.LegacyEditionHandler;
import app.installer3.InstallationServices;
import p.macbundle.VpProduct;
import app.product.BpvaWorkflowmaticProduct;
import app.product.InstallerHook;
import app.product2.ProductBase;
import app.product2.ProductEditions;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;

public class WorkflowmaticProduct extends ProductBase {
    private Icon icon4;

    public WorkflowmaticProduct() {
        // The version is a numeric build string, which formatFullName appends after the display
        // name. No legacy code is given, so getDefaultEdition returns null.
        super("bpvawf", "Quatevio-WF", "20260628", "BP-VA WF", "BP-VA for Workflowmatic", ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAProduct.png"), ProductEditions.SIMULACIAN_EDITIONS, "Simulacian",
                new LegacyEditionHandler(false, "LZ-WFproduct", "LZ-WFedition", "product", "edition"),
                null);
    }

    @Override
    public Icon getIcon() {
        if (icon4 == null) {
            // Same icon whatever the installer mode, cached after the first load.
            icon4 = ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/BPVAWFMSuite_frame.png");
        }
        return icon4;
    }

    public boolean isLicenseRequired() {
        return true;
    }

    @Override
    public boolean isEditable() {
        // Read-only for every edition, unlike the Viewer-only rule of the sibling products.
        return false;
    }

    @Override
    public String getFileExtension() {
        // No file extension, matching the read-only rule above.
        return null;
    }

    @Override
    protected String formatFullName(String name, String version) {
        return name + " " + version;
    }

    @Override
    public String getInstalledFileName() {
        return "bin" + File.separator + "bpvawf" + File.separator + "bpvawfinstalled.xml";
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
        return new String[]{
                "resources" + File.separator + "bpvawf",
                "bin" + File.separator + "bpvawf",
        };
    }

    @Override
    public ShortcutInfo[] getLauncherEntries() {
        Collection<ShortcutInfo> list = new ArrayList<ShortcutInfo>();

        // Always one entry; the desktop file name spells the display name with underscores, and
        // the version follows after one more underscore.
        list.add(new ShortcutInfo(getId(), "BP-VA for Workflowmatic " + getVersion(), "BP-VA_for_Workflowmatic_" + getVersion() + ".desktop"));

        ShortcutInfo[] shortcuts = new ShortcutInfo[list.size()];
        list.toArray(shortcuts);
        return shortcuts;
    }

    @Override
    public InstallerHook getInstallerInfo() {
        // Unix is checked first, then macOS, and every other platform gets the plain hook.
        if (SystemUtil.isUnix()) {
            return BpvaWorkflowmaticProduct.wfmLauncherUnderscore;
        } else if (SystemUtil.isMacOsX()) {
            return BpvaWorkflowmaticProduct.wfmLauncherSpaces;
        } else {
            return BpvaWorkflowmaticProduct.wfmLauncher;
        }
    }

    @Override
    public void onInstall() {
        if (SystemUtil.isMacOsX()) {
            try {
                File appDir = new File(InstallationServices.getInstance().getInstallDirectory(), getInstallerInfo().getName() + ".app");
                // Only this product's bundle is patched. A failure is logged and super.onInstall
                // still runs.
                VpProduct.patchInfoPlist(appDir, "BP-VA for Workflowmatic");
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        super.onInstall();
    }
}
