/*
 * Cancel rule that asks the user to confirm, using the installer mode's title. Cancelling goes
 * ahead only when the user agrees.
 */
package app.installer.wizard;

import javax.swing.SwingUtilities;

import p.swingui.SwingHelper;
import app.installer3.InstallationServices;

final class ConfirmCancelPolicy extends CancelPolicy
{
  public boolean canCancel(InstallPage panel)
  {
    boolean canCancel = false;
    InstallationServices is = InstallationServices.getInstance();
    String title = is.getInstallerMode().getTitle();
    String msg = "Are you sure you want to cancel the installation?";
    // The dialog is parented to the root of a newly built page component.
    if (SwingHelper.confirm(msg, title, SwingUtilities.getRoot(panel.buildComponent())))
    {
      canCancel = true;
    }
    return canCancel;
  }
}
