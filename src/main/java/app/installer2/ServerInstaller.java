/*
 * Entry point that starts a four-page configuration wizard in a Swing frame. main opens a log
 * file, turns on debug logging if any argument is exactly -debug, then constructs the installer,
 * whose constructor applies the look and feel before wiring everything. initialize registers a
 * file-based installer service rooted at the working directory and a server config as the shared
 * installer mode. It then installs the cancel policy, refreshes the product store from that mode,
 * and hands the same page objects to both the frame and a linear step controller.
 */
package app.installer2;

import java.io.File;

import app.wizard.finish.CompletionScreen;
import app.install2.InstallationStore;
import app.installer.InstallLog;
import app.installer.finish.BorderedPanel;
import app.installer.wizard.InstallPage;
import app.installer.wizard.WizardFrame;
import app.installer.wizard.WizardPage;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.installer4.TeamworkServerConfig;
import app.license.LookAndFeelSetup;
import app.navigation.LinearStepController;
import app.navigation.Step;
import app.navigation.StepController;
import app.teamwork.setup.ShutdownServerStep;
import app.teamwork.setup.StartServerStep;
import app.teamwork.setup.TeamworkServerPage;
import app.util.Log;

public class ServerInstaller
{  
   public static void main(String[] args)
   {
      InstallLog.startLogging("teamwork_server_installer", ".log");
      
      // A null argument array is treated like an empty one; the flag may appear anywhere, and
      // other arguments are ignored.
      int len = args == null ? 0 : args.length;
      for (int i = 0; i < len; i++)
      {
         if ("-debug".equals(args[i]))
         {
            Log.setDebug(true);
         }
      }

      new ServerInstaller();
   }

   private ServerInstaller()
   {
      LookAndFeelSetup.setup();   
      initialize();
   }
   
   private void initialize()
   {
      BorderedPanel.setBordered(true);
      TeamworkServerConfig config = new TeamworkServerConfig();
      InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
      // The mode must be set here, before the product refresh below reads it back through
      // getInstallerMode().
      InstallationServices.getInstance().setInstallerMode(config);
      
      WizardPage.setCancelPolicy(new CancelInstallHandler(this));
      InstallationStore.updateProducts(InstallationServices.getInstance().getInstallerMode().getProducts());
      
      InstallPage[] pane = {
            new ShutdownServerStep(),
            new TeamworkServerPage(),
            new StartServerStep(),
            new CompletionScreen(
                  "Teamwork Server Configuration completed.",
                  "Thank you for choosing Teamwork Server.",
                  false)};
      Step[] steps = new Step[pane.length];
      // The pages are copied into a Step array so the controller drives the same objects the frame
      // shows; each page must be a Step at runtime or arraycopy throws ArrayStoreException.
      System.arraycopy(pane, 0, steps, 0, pane.length);
      StepController controller = new LinearStepController(steps);

      WizardFrame wizard = new WizardFrame(pane, controller);
      wizard.show();
      controller.start();
   }
}
