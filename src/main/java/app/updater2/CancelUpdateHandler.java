/*
 * Cancel rule for the update wizard: the user must confirm the prompt before cancelling goes
 * ahead.
 */
package app.updater2;

import javax.swing.SwingUtilities;

import p.swingui.SwingHelper;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer3.InstallationServices;

class CancelUpdateHandler extends CancelPolicy
{
   final UpdateMain2 updater;

   CancelUpdateHandler(UpdateMain2 updater)
   {
      this.updater = updater;
   }

   @Override
   public boolean canCancel(InstallPage page)
   {
      // Returns the confirmation result directly; the title and parent window are found the same
      // way as in the other cancel policies.
      return SwingHelper.confirm("Are you sure you want to cancel the updating?", InstallationServices.getInstance().getInstallerMode().getTitle(), SwingUtilities.getRoot(page
            .buildComponent()));
   }
}
