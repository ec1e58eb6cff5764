/*
 * Serves InstallerService from an install4j InstallerContext and also exposes that context and its
 * WizardContext to callers. Paths, program-group settings read through InstallerVariables, file
 * installs and uninstall registration all go to the constructor's context. Shortcuts are written
 * as link files or handed to WinFileSystem depending on OS type, and elevated tasks are wrapped in
 * a TaskRunner.
 */
package app.installer3;

import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.context.WizardContext;
import com.install4j.api.windows.SpecialFolder;
import com.install4j.api.windows.WinFileSystem;
import com.install4j.runtime.installer.helper.fileinst.FileInstaller;
import com.install4j.runtime.installer.platform.win32.FolderInfo;

import java.io.File;
import java.io.Serializable;

import app.tasks.AbstractTask;
import app.tasks.CapturingTask;
import app.tasks.TaskRunner;
import app.util.Log;
import app.util.SystemUtil;

public class WizardInstallerService implements InstallerService {

    private InstallerContext context;

    /**
     * Each instance registers its own ShortcutEventListener when the context is non-null; with a
     * null context, most methods dereference it unchecked.
     */
    public WizardInstallerService(InstallerContext context) {
        this.context = context;
        if (context != null) {
            context.addInstallerEventListener(new ShortcutEventListener());
        }
    }

    @Override
    public File getInstallerDir() {
        // A context with no installer file yields null instead of an exception.
        File file = context.getInstallerFile();
        if (file != null) {
            return file.getParentFile();
        }
        return null;
    }

    @Override
    public File getInstallationDir() {
        return context.getInstallationDirectory();
    }

    @Override
    public File getBaseDir() {
        // There is no null check here, so an installer file must be set.
        return context.getInstallerFile().getParentFile();
    }

    public WizardContext getWizardContext() {
        return context.getWizardContext();
    }

    /**
     * Returns the same installer context, typed as the wider Context.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isProgramGroupEnabled() {
        return !InstallerVariables.isProgramGroupDisabled(context);
    }

    @Override
    public File getStartMenuDir() {
        return WinFileSystem.getSpecialFolder(SpecialFolder.STARTMENU, InstallerVariables.isProgramGroupAllUsers(context));
    }

    @Override
    public String getProgramGroupName() {
        return InstallerVariables.getProgramGroupName(context);
    }

    @Override
    public boolean isShortcutSupported() {
        return true;
    }

    @Override
    public void createShortcut(String shortcutLabel, File pathName, File icon) {
        try {
            String groupName = getProgramGroupName();
            boolean allUsers = InstallerVariables.isProgramGroupAllUsers(context);

            // On OS type 9 the .lnk is built by hand in the special folder chosen by allUsers plus
            // the group name. For example, group Tools and label App give Tools/App.lnk. The
            // directory is created before the link is written.
            if (SystemUtil.getOsType() == 9) {
                FileInstaller fileInstaller = FileInstaller.getInstance();
                File groupPathName = new File(FolderInfo.getSpecialFolder(3, allUsers), groupName);
                File shortcutFilePathName = new File(groupPathName, shortcutLabel + ".lnk");
                fileInstaller.createDirectory(shortcutFilePathName.getParentFile());
                WinFileSystem.createShellLink(shortcutFilePathName, pathName, icon);
                // Registration follows what is on disk: the .lnk if it exists, otherwise a
                // same-named .pif, otherwise nothing.
                if (shortcutFilePathName.exists()) {
                    fileInstaller.registerUninstallFile(shortcutFilePathName);
                } else {
                    File shortcutFilePathName2 = new File(groupPathName, shortcutLabel + ".pif");
                    if (shortcutFilePathName2.exists()) {
                        fileInstaller.registerUninstallFile(shortcutFilePathName2);
                    }
                }
            } else {
                WinFileSystem.createStartMenuEntry(groupName, shortcutLabel, pathName, allUsers, icon);
            }
        } catch (Exception ex) {
            Log.c(ex);
        }
    }

    @Override
    public void installFile(File sourceFile, File destinationFile) {
        try {
            context.installFile(sourceFile, destinationFile);
        } catch (UserCanceledException ex) {
            Log.c(ex);
        }
    }

    @Override
    public void registerUninstallFile(File file) {
        context.registerUninstallFile(file);
    }

    @Override
    public Serializable runElevated2(AbstractTask task) {
        return context.runElevated(new TaskRunner(task), true);
    }

    @Override
    public Serializable runElevatedChecked(CapturingTask task) throws Exception {
        Serializable result = context.runElevated(new TaskRunner(task), true);
        // Exceptions come back from the elevated side as results and are rethrown here; a null
        // result is returned as is.
        if (result instanceof Exception) {
            throw (Exception) result;
        }
        return result;
    }

}
