/*
 * Starts a two-page wizard for configuring the update synchronizer: a settings page followed by a
 * completion screen. start applies the look and feel and builds everything from the constructor.
 * initialize installs the cancel policy, makes a new sync config installer the shared installer
 * mode and refreshes the product store from that installer's products. It then gives the same
 * pages to the frame and a linear controller.
 */
package app.updater2;

import app.wizard.finish.CompletionScreen;
import app.install2.InstallationStore;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.installer4.SyncConfigInstaller;
import app.license.LookAndFeelSetup;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.update.config.UpdateSynchronizerPage;

public class SynchronizerMain
{
  public static void start(UpdateInstaller session)
  {
    new SynchronizerMain(session);
  }

  private SynchronizerMain(UpdateInstaller session)
  {
    LookAndFeelSetup.setup();
    initialize();
  }

  private void initialize()
  {      
    SyncConfigInstaller installer = new SyncConfigInstaller();
    WizardPage.setCancelPolicy(new CancelSynchronizerHandler(this));
    InstallationServices.getInstance().setInstallerMode(installer);
    InstallationStore.updateProducts(installer.getProducts());
    InstallPage[] pane = {
        new UpdateSynchronizerPage(),
        new CompletionScreen("Update Synchronizer Configuration completed.",
            "Update Synchronizer Configuration completed.",
            false) };
    Step[] steps = new Step[pane.length];
    // Copying the pages into a Step array requires each page to be a Step at runtime; otherwise
    // arraycopy throws ArrayStoreException.
    System.arraycopy(pane, 0, steps, 0, pane.length);
    StepController controller = new LinearStepController(steps);
    WizardFrame wizard = new WizardFrame(pane, controller);
    wizard.show();
    controller.start();
  }
}
