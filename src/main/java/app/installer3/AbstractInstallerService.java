/*
 * Base InstallerService over an install4j Context that answers directory queries from the context
 * and makes program groups, shortcuts and file installation fixed no-ops, leaving only the two run
 * methods to subclasses. When a context is given, the constructor attaches a ShortcutEventListener
 * so that installed files are checked for shortcut targets.
 */
package app.installer3;

import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;

import java.io.File;

public abstract class AbstractInstallerService implements InstallerService {

    /**
     * May be null, in which case no listener is attached and getInstallerDir returns null.
     */
    private Context context;

    public AbstractInstallerService(Context context) {
        this.context = context;
        if (context != null) {
            context.addInstallerEventListener(new ShortcutEventListener());
        }
    }

    protected final Context getContext() {
        return context;
    }

    @Override
    public final File getInstallerDir() {
        // Only an InstallerContext knows the installer file; any other context, or a missing file,
        // gives null.
        if (context instanceof InstallerContext) {
            File file = ((InstallerContext) context).getInstallerFile();
            if (file != null) {
                return file.getParentFile();
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public final File getInstallationDir() {
        return context.getInstallationDirectory();
    }

    @Override
    public final File getBaseDir() {
        return getInstallationDir();
    }

    @Override
    public final boolean isProgramGroupEnabled() {
        return false;
    }

    @Override
    public final File getStartMenuDir() {
        return null;
    }

    @Override
    public final String getProgramGroupName() {
        return null;
    }

    @Override
    public final void createShortcut(String shortcutLabel, File pathName, File icon) {
    }

    @Override
    public final boolean isShortcutSupported() {
        return false;
    }

    @Override
    public final void installFile(File sourceFile, File destinationFile) {
    }

    /**
     * Left non-final, unlike the other no-ops, so a subclass may record files for uninstall.
     */
    @Override
    public void registerUninstallFile(File file) {
    }
}
