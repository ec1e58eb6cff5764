/*
 * Cancel policy that asks the user to confirm before a page of the license-server wizard is
 * cancelled.
 */
package app.licenseserver;

import javax.swing.SwingUtilities;

import app.installer.wizard.CancelPolicy;
import app.installer.wizard.InstallPage;
import app.installer3.InstallationServices;
import p.swingui.SwingHelper;

class CancelConfirmation extends CancelPolicy {

  final LicenseServerInstaller owner;

  CancelConfirmation(LicenseServerInstaller owner) {
    this.owner = owner;
  }

  /**
   * Returns the user's answer. The dialog takes the installer mode's title and is parented to the
   * window holding the page component.
   */
  @Override
  public boolean canCancel(InstallPage page) {
    return SwingHelper.confirm("Are you sure you want to cancel the configuration?", InstallationServices.getInstance().getInstallerMode().getTitle(), SwingUtilities.getRoot(page.buildComponent()));
  }

}
