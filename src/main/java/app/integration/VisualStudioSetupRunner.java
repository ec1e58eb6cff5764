/*
 * Runs the Visual Studio setup program for an integration product, then resumes the installer mode
 * that VisualStudioIntegration.onInstall paused. It can run on a separate thread or inline.
 */
package app.integration;

import java.io.File;

import app.installer3.InstallationServices;
import app.ide.VisualStudioLocator;
import app.product2.LicensedProduct;

public class VisualStudioSetupRunner implements Runnable {
  private LicensedProduct integration;

  public VisualStudioSetupRunner(LicensedProduct integration) {
    this.integration = integration;
  }

  public void run() {
    VisualStudioLocator locator = (VisualStudioLocator) integration.getLicenseInfo();
    // The arguments passed are the install directory, SetupVS.exe under the product's prefix
    // folder, the target location, and javaw.exe from the JRE's bin folder.
    locator.runInstaller(
      InstallationServices.getInstance().getInstallDirectory(), 
      integration.getPrefix() + File.separator + "SetupVS.exe",
      integration.getInstallRecord().getLocation(), 
      new File(new File(InstallationServices.getInstance().getJreDirectory(), "bin"), "javaw.exe")
    );
    // This resume ends the pause that onInstall started when setup runs on its own thread.
    InstallationServices.getInstance().getInstallerMode().resume();
  }
}
