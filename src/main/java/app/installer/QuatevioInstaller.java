/*
 * Entry point, marked deprecated, for a three-page wizard: download, environment check and
 * completion. main opens a log and enables debug when an argument equals "-debug" (with a leading
 * dash). It returns without building anything if PathValidator.checkJrePath fails. The wizard
 * registers app.installer4.QuatevioInstaller as the installer mode, with a file-only service on
 * the working directory, loads its products into InstallationStore, and runs the pages in order
 * through a LinearStepController.
 */
package app.installer;

import java.io.File;

import app.download.DownloadPanel;
import app.envcheck.EnvCheckPage;
import app.install2.InstallationStore;
import app.installer.finish.BorderedPanel;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.license.LookAndFeelSetup;
import app.license.PathValidator;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.util.Log;
import app.wizard.finish.CompletionScreen;

@Deprecated
public class QuatevioInstaller {
    public static void main(String[] args) {
        InstallLog.startLogging("quatevio_installer", ".log");

        for (int i = 0, n = args == null? 0 : args.length; i < n; i++) {	// check debug option
            if ("-debug".equals(args[i])) {
                Log.setDebug(true);
            }
        }

        // A false result ends main before any look and feel or window is set up.
        if (!PathValidator.checkJrePath("Quatevio Installation"))
            return;

        new QuatevioInstaller();
    }

    private QuatevioInstaller() {
        LookAndFeelSetup.setup();
        runInstallation();
    }

    private void runInstallation() {
        // Set before the pages are created, so any BorderedPanel built afterwards sees the static
        // flag.
        BorderedPanel.setBordered(true);
        // Fully qualified because this class has the same simple name.
        app.installer4.QuatevioInstaller installer = new app.installer4.QuatevioInstaller();
        InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
        InstallationServices.getInstance().setInstallerMode(installer);
        // Products are read back through the registered mode, which is the installer object set
        // just above.
        InstallationStore.updateProducts(InstallationServices.getInstance().getInstallerMode().getProducts());

        InstallPage[] steps = {
            new DownloadPanel(),
            new EnvCheckPage(),
            new CompletionScreen("Installation completed.", "Thank you for choosing " +
                    InstallationServices.getInstance().getInstallerMode().getTitle(), true)};

        Step[] wizardSteps = new Step[steps.length];
        System.arraycopy(steps, 0, wizardSteps, 0, steps.length);
        StepController c = new LinearStepController(wizardSteps);
        WizardFrame f = new WizardFrame(steps, c);

        f.show();
        c.start();
    }
}
