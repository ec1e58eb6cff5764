/*
 * Install listener that, when installation finishes on Unix, places the product selector desktop
 * entries in the Desktop folder under the user's home directory. Pause and resume are ignored.
 */
package app.productselector;

import java.io.File;

import app.install2.InstallationStore;
import app.installer3.InstallationServices;
import app.installer4.InstallListener;
import app.shortcut.LinuxShortcutCreator;
import app.shortcut.ShortcutInfo;
import app.util.Log;
import app.util.SystemUtil;

class ShortcutCreator implements InstallListener {
    final ProductSelector owner;

    ShortcutCreator(ProductSelector owner) {
        this.owner = owner;
    }
    public void onFinish() {
        try {
            String installationDirectory = InstallationServices.getInstance().getInstallDirectory().getCanonicalPath();
            if (SystemUtil.isUnix()) {
                ShortcutInfo[] des = ProductSelector.getDesktopEntries();
                int len = des == null ? 0 : des.length;
                File desktop = new File(System.getProperty("user.home"), "Desktop");
                if (len > 0) {
                    // Stored shortcut data for the install directory is loaded into the entries
                    // before the shortcuts are created, and the entries are saved back afterwards.
                    InstallationStore.loadShortcutInstallations(installationDirectory, des);
                    LinuxShortcutCreator.getInstance().createShortcuts(des, desktop);
                    InstallationStore.saveShortcutInstallations(installationDirectory, des);
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from resolving the canonical install path, is only
            // logged, so it never leaves onFinish.
            Log.error(ex);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
