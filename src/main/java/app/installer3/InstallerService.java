/*
 * Contract the installer code uses for directories, program groups, shortcuts, file installs and
 * running tasks, so callers work the same way with or without an install4j context.
 */
package app.installer3;

import java.io.File;
import java.io.Serializable;

import app.tasks.AbstractTask;
import app.tasks.CapturingTask;

public interface InstallerService {
    File getInstallerDir();

    File getInstallationDir();

    File getBaseDir();

    boolean isProgramGroupEnabled();

    File getStartMenuDir();

    String getProgramGroupName();

    /**
     * Implementations use the first argument as the shortcut label.
     */
    void createShortcut(final String groupName, final File pathName, final File icon);

    boolean isShortcutSupported();

    void installFile(final File sourceFile, final File destinationFile);

    void registerUninstallFile(final File fileToUninstall);

    Serializable runElevated2(AbstractTask task);

    Serializable runElevatedChecked(CapturingTask task) throws Exception;

    default File getTempDirectory() {
        // Falls back to the current directory when java.io.tmpdir is unset.
        return new File(System.getProperty("java.io.tmpdir", "."));
    }
}
