/*
 * Supplies the wizard's cancel rule for this configuration run: cancelling goes ahead only if the
 * user confirms a yes/no prompt.
 */
package app.installer2;

import javax.swing.SwingUtilities;

import p.swingui.SwingHelper;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer3.InstallationServices;

class CancelInstallHandler extends CancelPolicy
{
   final ServerInstaller installer;

   CancelInstallHandler(ServerInstaller installer)
   {
      this.installer = installer;
   }

   @Override
   public boolean canCancel(InstallPage page)
   {
      // The prompt takes its title from the current installer mode and is parented to the window
      // that holds the page's component.
      return SwingHelper.confirm("Are you sure you want to cancel the configuration?", InstallationServices.getInstance().getInstallerMode().getTitle(), SwingUtilities.getRoot(page
            .buildComponent()));
   }
}
