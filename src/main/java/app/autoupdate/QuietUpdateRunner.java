/*
 * Runs the quiet, no-UI update mode. It resolves the target directory, logs it with the current
 * time, registers a fresh installer for the session, applies editions without prompting, and
 * starts seven steps under a linear controller. Unlike the automatic mode, it selects a server
 * rather than finding one, checks the update program, and runs the change check with true. It
 * finishes with the product update and completion tasks instead of a downloader.
 */
package app.autoupdate;

import java.util.Date;

import app.edition.EditionChoice;
import app.edition.EditionMain;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.update.ProductUpdateTask;
import app.update.finish.CheckAvailableUpdatesTask;
import app.update.finish.CompleteUpdateTask;
import app.update.task.CheckChangesTask;
import app.update.task.CheckUpdateProgramTask;
import app.update.task.MergeAcceptedFilesTask;
import app.updatefiles.UpdateFileSet;
import app.updater.server.ServerSelector;
import app.util.Log;

public class QuietUpdateRunner {

    public static void run (UpdateInstaller base) {
        new QuietUpdateRunner(base);
    }
    
    // Quiet update mode execution
    private QuietUpdateRunner (UpdateInstaller base) {
        execute();
    }
    
    private void execute () {
        UpdateArguments arguments = InstallationServices.getInstance().getSession().getOptions();
    
        String directory = arguments.getDirectory();
        // An absent or empty directory option falls back to the install directory before it is set
        // as the file-set override name.
        if (directory == null || directory.length() == 0) {
            directory = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
        }
        
        UpdateFileSet.setOverrideName(directory);

        Log.debug("Quiet Update, " + new Date(System.currentTimeMillis()));
        Log.debug("Directory: " + directory);

        final app.installer4.UpdateInstaller svc = new app.installer4.UpdateInstaller(arguments);
        InstallationServices.getInstance().setInstallerMode(svc);

        Log.info("----------------- Update Main (NO UI) ---------------");
        // The three flags are true only when the installer's edition code is 'a', 'b' or 'e'
        // respectively, so at most one of them holds.
        EditionMain.applyEditions(EditionChoice.No, svc, svc.getEditionCode() == 'a', 
                svc.getEditionCode() == 'b', svc.getEditionCode() == 'e');
        Log.info("---------------------------------------------");

        Step[] steps = {            
            new ServerSelector(),
            new CheckUpdateProgramTask(),
            new CheckChangesTask(true),
            new MergeAcceptedFilesTask(),
            new CheckAvailableUpdatesTask(),
            new ProductUpdateTask(),
            new CompleteUpdateTask()
        };
        
        final LinearStepController controller = new LinearStepController(steps);
        controller.start();
    }
}
