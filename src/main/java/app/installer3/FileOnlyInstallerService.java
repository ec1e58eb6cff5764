/*
 * Installer service with no install4j context, for work inside a single directory. That directory
 * serves as the installer, installation and base directory at once, the shortcut and program-group
 * features report off, and tasks run directly in the calling thread rather than being elevated.
 */
package app.installer3;

import java.io.File;
import java.io.Serializable;

import app.tasks.AbstractTask;
import app.tasks.CapturingTask;

public class FileOnlyInstallerService implements InstallerService {

    private File directory;

    public FileOnlyInstallerService(File directory) {
        this.directory = directory;
    }

    @Override
    public File getInstallerDir() {
        return getInstallationDir();
    }

    @Override
    public File getInstallationDir() {
        return directory;
    }

    @Override
    public File getBaseDir() {
        return getInstallationDir();
    }

    @Override
    public boolean isProgramGroupEnabled() {
        return false;
    }

    @Override
    public File getStartMenuDir() {
        return null;
    }

    @Override
    public String getProgramGroupName() {
        return null;
    }

    @Override
    public void createShortcut(String shortcutLabel, File fileName, File icon) {
    }

    @Override
    public boolean isShortcutSupported() {
        return false;
    }

    /**
     * Copies nothing, so callers relying on installFile get no file here.
     */
    @Override
    public void installFile(File sourceFile, File destinationFile) {
    }

    @Override
    public void registerUninstallFile(File fileToUninstall) {
    }

    @Override
    public Serializable runElevated2(AbstractTask task) {
        return task.run();
    }

    /**
     * Uses the same capture contract as the elevated services: the task reports failure through
     * hasFailed instead of throwing, and the stored exception is rethrown here.
     */
    @Override
    public Serializable runElevatedChecked(CapturingTask task) throws Exception {
        Serializable result = task.run();
        if (task.hasFailed()) {
            throw task.getException();
        }
        return result;
    }
}
