/*
 * Runs an automatic update as a five-page wizard. It reads the session and its arguments from the
 * shared installation services, makes an update installer the installer mode, and refreshes
 * product and edition data. It then loads the saved update result into the session's patch lists
 * before any page is shown. After the wizard starts, it warns the user unless the workspace lock
 * check clearly reports the workspace as free.
 */
package app.updater2;

import javax.swing.JOptionPane;

import app.autoupdate.UpdateConfig;
import app.autoupdate.UpdateState;
import app.wizard.finish.CompletionScreen;
import app.edition.EditionChoice;
import app.edition.EditionMain;
import app.install2.InstallationStore;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.license.LicenseFileLocator;
import app.license.LookAndFeelSetup;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.lannolin.UpdatePackPanel;
import app.update.dialog.DownloadFailedPage;
import app.update.dialog.NoUpdatesPage;
import app.update.task2.UpdateRunPanel;
import app.util.Log;

public class UpdateMain2
{
   public static void start(UpdateInstaller session)
   {
      new UpdateMain2(session);
   }

   private UpdateMain2(UpdateInstaller session)
   {
      LookAndFeelSetup.setup();
      runUpdate();
   }

   private void runUpdate()
   {
      UpdateInstaller session = InstallationServices.getInstance().getSession();
      UpdateArguments arguments = session.getOptions();
      app.installer4.UpdateInstaller installer4 = new app.installer4.UpdateInstaller(arguments);
      try
      {
         // If the canonical path cannot be resolved, the failure is only logged as a warning; the
         // arguments keep their previous directory and the update continues.
         arguments.setDirectory(InstallationServices.getInstance().getInstallDirectory().getCanonicalPath());
      }
      catch (Exception e)
      {
         Log.warn(e);
      }      
      WizardPage.setCancelPolicy(new CancelUpdateHandler(this));
      InstallationServices.getInstance().setInstallerMode(installer4);
      InstallationStore.refreshVpProducts(installer4);
      InstallationStore.refreshNonVpProducts(installer4);

      Log.info("----------------- Update Main (Auto-2) ---------------");
      // The three flags are true when the installer's edition code is 'a', 'b' or 'e'
      // respectively, so at most one of them can be true.
      EditionMain.applyEditions(EditionChoice.Yes,
            installer4,
            installer4.getEditionCode() == 'a',
            installer4.getEditionCode() == 'b',
            installer4.getEditionCode() == 'e');
      Log.info("---------------------------------------------");
      
      // The stored update result fills the session. Its server xml sets both the target directory
      // and the descriptor, and its updates, downloads and deletes become the pending, applied and
      // skipped patch lists that PackUpdatesPage.onShow reads with statuses 1, 2 and 3.
      UpdateState state = UpdateConfig.readUpdateResult();
      session.setTargetDir(state.getServerXml());
      session.loadDescriptorForFile(state.getServerXml());
      session.setPendingPatches(state.getUpdates());
      session.setAppliedPatches(state.getDownloads());
      session.setSkippedPatches(state.getDeletes());

      InstallPage[] pane = {
            new UpdatePackPanel(),
            new NoUpdatesPage(),
            new UpdateRunPanel(),
            new DownloadFailedPage(),
            new CompletionScreen("Update completed.",
                  "Update completed.",
                  false) };
      Step[] steps = new Step[pane.length];
      // As in the other launchers, the page array is copied into a Step array, so the frame and
      // the controller share the same page objects.
      System.arraycopy(pane, 0, steps, 0, pane.length);
      StepController controller = new LinearStepController(steps);

      WizardFrame wizard = new WizardFrame(pane, controller);
      wizard.show();
      controller.start();
      
      Boolean locked = LicenseFileLocator.isWorkspaceLocked();
      // A null answer counts as locked, so the warning shows unless the check reports false; it
      // only warns and does not stop the wizard.
      if (locked == null || locked.booleanValue())
      {
         JOptionPane.showMessageDialog(wizard.getFrame(),
               "In order to perform updating, please make sure no other Acme Modeler product is running.",
               installer4.getTitle(),
               JOptionPane.WARNING_MESSAGE);
      }
   }
}
