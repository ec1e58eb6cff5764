/*
 * Entry point for a wizard marked deprecated that builds an installer around a
 * DbvaIntegrationInstaller. main starts an install log, turns on debug logging when any argument
 * equals "debug", and then constructs the installer. The constructor sets up the look and feel and
 * runs the installation. That step registers the installer mode with a file-only service rooted at
 * the working directory and loads its products into InstallationStore. It then drives seven pages,
 * from product selection to a completion screen, through a WizardFrame and a LinearStepController.
 */
package app.installer;

import java.io.File;

import app.download.DownloadPanel;
import app.install.FileCheckPage;
import app.install.FileInstallPage;
import app.install.IdeIntegrationPage;
import app.install2.InstallationStore;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.DbvaIntegrationInstaller;
import app.license.LookAndFeelSetup;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.product.select.ProductSelectPage;
import app.setup.IdeConfigurationPanel;
import app.util.Log;
import app.wizard.finish.CompletionScreen;

@Deprecated
public class DbvaInstaller {
    public static void main(String[] args) {
        // Logging starts before the arguments are read, so the file handler is already registered
        // when debug mode is switched on.
        InstallLog.startLogging("dbva_integration_installer", ".log");

        try {
            // Every argument is scanned, not only the first, and a null args array counts as
            // empty. Any exception here is swallowed, so argument handling never stops the
            // installer.
            for (int i = 0, n = args == null? 0 : args.length; i < n; i++) {	// check debug option
                if ("debug".equals(args[i])) {
                    Log.setDebug(true);
                }
            }
        }
        catch (Exception e) {
        }

        try {
            // Construction runs the whole wizard setup. Any Throwable from it, including errors,
            // is printed and ends the process with status 1.
            new DbvaInstaller();
        }
        catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public DbvaInstaller() {
        LookAndFeelSetup.setup();
        runInstallation();
    }

    private void runInstallation() {
        DbvaIntegrationInstaller installer = new DbvaIntegrationInstaller();
        // The service and mode must be set on the shared InstallationServices before the page
        // array is built, because the completion screen reads getInstallerMode().getTitle() while
        // the array is being created.
        InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
        InstallationServices.getInstance().setInstallerMode(installer);
        InstallationStore.updateProducts(installer.getProducts());

        InstallPage[] steps = {
            new ProductSelectPage(),
            new IdeConfigurationPanel(),
            new DownloadPanel(),
            new FileInstallPage(),
            new FileCheckPage(),
            new IdeIntegrationPage(),
            new CompletionScreen("Installation completed.", "Thank you for choosing " +
                    InstallationServices.getInstance().getInstallerMode().getTitle(), false)};

        // The controller takes a Step array and the frame keeps the InstallPage array.
        // System.arraycopy only succeeds because every page is also a Step; otherwise it would
        // throw ArrayStoreException.
        Step[] wizardSteps = new Step[steps.length];
        System.arraycopy(steps, 0, wizardSteps, 0, steps.length);
        StepController c = new LinearStepController(wizardSteps);
        WizardFrame f = new WizardFrame(steps, c);

        f.show();
        c.start();
    }
}
