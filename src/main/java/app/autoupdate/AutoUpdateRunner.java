/*
 * Runs the automatic update mode: it resolves the target directory, registers a fresh installer
 * for the session, applies editions without prompting, then hands a fixed chain of six steps to a
 * linear controller. All work starts in the constructor, so calling run is the whole entry point.
 * The steps find a server, check for updates and changes, merge file lists, check what is
 * available and download. The update check and the downloader share one confirmer object.
 */
package app.autoupdate;

import java.io.File;

import app.edition.EditionChoice;
import app.edition.EditionMain;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.update.UpdateConfirmer;
import app.update.UpdateDownloader;
import app.update.finish.CheckAvailableUpdatesTask;
import app.update.task.CheckChangesTask;
import app.update.task.CheckUpdateTask;
import app.update.task.MergeFileListsTask;
import app.updatefiles.UpdateFileSet;
import app.updater.server.ServerFinder;
import app.util.Log;

public class AutoUpdateRunner {
    /**
     * Relative location of the update record, joined with the platform separator. UpdateConfig
     * resolves it against the install directory for every read, write and cleanup, so all modes
     * use the same file.
     */
    public final static String TEMP_FILE_PATH = new StringBuffer()
            .append("resources").append(File.separator).append("com.vp.autoupdate.temp")
            .toString();

    public static void run (UpdateInstaller base) {
        new AutoUpdateRunner(base);
    }
    
    // Automatic update mode execution
    private AutoUpdateRunner (UpdateInstaller base) {
        execute();
    }
    
    private void execute () {
        UpdateArguments arguments = InstallationServices.getInstance().getSession().getOptions();
    
        String directory = arguments.getDirectory();
        // An absent or empty directory option falls back to the install directory's absolute path.
        if (directory == null || directory.length() == 0) {
            directory = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
        }
        
        UpdateFileSet.setOverrideName(directory);

        final app.installer4.UpdateInstaller svc = new app.installer4.UpdateInstaller(arguments);
        InstallationServices.getInstance().setInstallerMode(svc);

        Log.info("----------------- Update Main (Auto) ---------------");
        EditionMain.applyEditions(EditionChoice.No, svc, svc.getEditionCode() == 'a', 
                svc.getEditionCode() == 'b', svc.getEditionCode() == 'e');
        Log.info("---------------------------------------------");

        final UpdateConfirmer confirmer = new UpdateConfirmer();
        // CheckUpdateTask and UpdateDownloader receive the same confirmer instance rather than one
        // each.
        Step[] steps = {            
            new ServerFinder(),
            new CheckUpdateTask(confirmer),
            new CheckChangesTask(false),
            new MergeFileListsTask(),
            new CheckAvailableUpdatesTask(),
            new UpdateDownloader(confirmer),
        };
        
        final LinearStepController controller = new LinearStepController(steps);
        controller.start();
    }
}
