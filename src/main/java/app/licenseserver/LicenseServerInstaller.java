/*
 * Launches the license-server configuration wizard. It opens a log, honours -debug and applies the
 * look and feel. It then sets up the global installation services and shows five pages in a fixed
 * linear order, ending with a completion screen.
 */
package app.licenseserver;

import java.io.File;

import app.installer.finish.BorderedPanel;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer.wizard.WizardPage;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.LicenseServerConfig;
import app.install2.InstallationStore;
import app.installer.InstallLog;
import app.license.LookAndFeelSetup;
import app.license.file.EmailNotificationPanel;
import app.license.file.ShutdownServerPanel;
import app.ixrenia.FloatingLicensePage;
import app.license.file.FloatingServerPage;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.util.Log;
import app.wizard.finish.CompletionScreen;

public class LicenseServerInstaller {

  public static void main(String[] args) {
    InstallLog.startLogging("license_server_installer", ".log");
    for (int s = args == null ? 0 : args.length, i = 0; i < s; i++)
      if ("-debug".equals(args[i]))
        Log.setDebug(true);
    new LicenseServerInstaller();
  }

   private LicenseServerInstaller() {
     LookAndFeelSetup.setup();
     configure();
   }

  private void configure() {
    BorderedPanel.setBordered(true);

    LicenseServerConfig installerMode = new LicenseServerConfig();

    // Files are handled relative to the process's working directory. The installer mode has to be
    // set before the store update below reads it back.
    InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
    InstallationServices.getInstance().setInstallerMode(installerMode);

    WizardPage.setCancelPolicy(new CancelConfirmation(this));

    InstallationStore.updateProducts(InstallationServices.getInstance().getInstallerMode().getProducts());

    InstallPage[] installPages = new InstallPage[] {new ShutdownServerPanel(), new FloatingLicensePage(false), new EmailNotificationPanel(), new FloatingServerPage(), new CompletionScreen("Floating License Server Configuration completed.", "Thank you for choosing Example Modeler.", false)};


    // The same page objects go to both the controller, as steps, and the frame. Copying them into
    // a Step array needs each page to be a Step, or the copy throws ArrayStoreException.
    Step[] ss = new Step[installPages.length];
    System.arraycopy(installPages, 0, ss, 0, installPages.length);
    StepController controller = new LinearStepController(ss);
    WizardFrame wizard = new WizardFrame(installPages, controller);
    // The frame is shown first and the controller is started afterwards, so the first step opens
    // on a window that already exists.
    wizard.show();
    controller.start();
  }

}
