/*
 * Cancel rule for the update synchronizer configuration wizard: cancelling goes ahead only when
 * the user confirms the prompt.
 */
package app.updater2;

import javax.swing.SwingUtilities;

import p.swingui.SwingHelper;
import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer3.InstallationServices;

class CancelSynchronizerHandler extends CancelPolicy
{
   final SynchronizerMain synchronizer;

   CancelSynchronizerHandler(SynchronizerMain synchronizer)
   {
      this.synchronizer = synchronizer;
   }

   @Override
   public boolean canCancel(InstallPage page)
   {
      // The dialog is titled from the current installer mode and parented to the root window of
      // the page's component.
      return SwingHelper.confirm("Are you sure you want to cancel the Update Synchronizer Configuration?", 
    		InstallationServices.getInstance().getInstallerMode().getTitle(), 
    		SwingUtilities.getRoot(page.buildComponent()));
   }
}
