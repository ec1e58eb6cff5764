/*
 * Describes the Visual Studio integration product, which is Windows-only and depends on detected
 * Visual Studio installs. The constructor registers an InstallationListener so the install record
 * picks up a default Visual Studio path when it switches to this feature. Availability, subtitle
 * and legacy state all come from whether the record has a product and whether that product is at
 * its location. Install hands off to VisualStudioSetupRunner while the installer mode is paused,
 * and uninstall runs the IDE-side uninstaller at the record's location.
 */
package app.integration;

import com.vp.platform.installer.uninstall.VPUMLVS;

import java.io.File;

import app.product.InstallerHook;
import app.product.VisualParadigmProducts;
import app.installer3.InstallationServices;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import app.install2.InstallationStore;
import app.install2.InstalledProduct;
import app.ide.VisualStudioLocator;

public class VisualStudioIntegration extends IntegrationBase {
  static public final String ID = "vp_integration_vs";

  public VisualStudioIntegration(String title) {
    super(ID, ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/VisualStudio.png"), VisualStudioLocator.getInstance(), title);
    // The listener shares this product and the same locator, so the defaults it fills in line up
    // with what getPrefix and getSubtitle later read.
    InstallationListener l = new InstallationListener(this, (VisualStudioLocator) getLicenseInfo());
    getInstallRecord().addStateListener(l);
  }

  public boolean isLicenseRequired() {
    VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
    // Only the 2013 to 2022 installs count here, even though older paths are still consulted
    // elsewhere.
    return locator.isVs2022Installed() || locator.isVs2019Installed() || locator.isVs2017Installed() || locator.isVs2015Installed() || locator.isVs2013Installed();
  }

  @Override
  public boolean isLicensed() {
    return SystemUtil.isWindows();
  }

  @Override
  public boolean isInstallable() {
    // It is offered only when a supported Visual Studio exists and the record holds no product
    // yet.
    return isLicenseRequired() && (getInstallRecord().getProduct() == null);
  }

  @Override
  public String getSubtitle() {
    // Three cases: no supported Visual Studio; a record without a product; or a product that is
    // present but not at the record's location, which gets a description of the existing install.
    if (!isLicenseRequired()) {
      return "Acme Modeler Visual Studio Integration requires Visual Studio 2013, 2015, 2017, 2019 and 2022";
    } else if (!getInstallRecord().hasProduct()) {
      return "Acme Modeler Visual Studio Integration can only be installed by the user with Computer administrator account";
    } else {
      if (getInstallRecord().isProductAtLocation()) {
        return null;  // No message needed
      } else {
        VisualStudioLocator locator = (VisualStudioLocator) getLicenseInfo();
        String vs2003 = locator.getVs2003Path();
        String vs2005 = locator.getVs2005Path();
        String vs2008 = locator.getVs2008Path();
        String vs2010 = locator.getVs2010Path();
        String vs2012 = locator.getVs2012Path();
        String vs2013 = locator.getVs2013Path();
        String vs2015 = locator.getVs2015Path();
        String vs2017 = locator.getVs2017Path();
        String vs2019 = locator.getVs2019Path();
        String vs2022 = locator.getVs2022Path();
        String vsSubPath = null;
        String vsName = null;
        StringBuffer b = new StringBuffer();
        if ((vs2003 != null) && (vs2005 != null) && (vs2008 != null) && (vs2010 != null) && (vs2012 != null) && (vs2013 != null) && (vs2015 != null) && (vs2017 != null) && (vs2019 != null) && (vs2022 != null)) {
          vsSubPath = vs2003;
          vsName = "Visual Studio";
        } else if (vs2022 != null) {
          vsSubPath = vs2022;
          vsName = "Visual Studio 2022";
        } else if (vs2019 != null) {
          vsSubPath = vs2019;
          vsName = "Visual Studio 2019";
        } else if (vs2017 != null) {
          vsSubPath = vs2017;
          vsName = "Visual Studio 2017";
        } else if (vs2015 != null) {
          vsSubPath = vs2015;
          vsName = "Visual Studio 2015";
        } else if (vs2013 != null) {
          vsSubPath = vs2013;
          vsName = "Visual Studio 2013";
        } else if (vs2012 != null) {
          vsSubPath = vs2012;
          vsName = "Visual Studio 2012";
        } else if (vs2010 != null) {
          vsSubPath = vs2010;
          vsName = "Visual Studio 2010";
        } else if (vs2008 != null) {
          vsSubPath = vs2008;
          vsName = "Visual Studio 2008";
        } else if (vs2005 != null) {
          vsSubPath = vs2005;
          vsName = "Visual Studio 2005";
        } else if (vs2003 != null) {
          vsSubPath = vs2003;
          vsName = "Visual Studio .NET 2003";
        }
        if (vsSubPath != null) {
          String subPath = vsSubPath;
          try {
            // If canonicalisation fails, the raw path is kept.
            subPath = new File(subPath).getCanonicalPath();
          } catch (Exception e) {}
          b.append(vsName);
          b.append(" has been installed the ");
          try {
            // Any failure here is logged and the quoted suite name is omitted, so the message
            // still ends with the quoted path.
            InstalledProduct products[] = InstallationStore.readProductSuites(new File(subPath));
            b.append("\"");
            // Only the first suite found is named.
            b.append(products[0].getName());
            b.append("\" in ");
          } catch (Exception e) {
            Log.log(e);
          }
          b.append("\"");
          b.append(subPath);
          b.append("\"");
        }
        return b.toString();
      }
    }
  }

  @Override
  public boolean isLegacy() {
    // Legacy whenever the record lacks a product or the product is not at its location.
    if (!getInstallRecord().hasProduct() || !getInstallRecord().isProductAtLocation()) {
      return true;
    } else {
      return false;
    }
  }

  public String getPrefix() {
    String code;
    // The version code comes from the record's location; code 'a' and unknown codes both map to
    // sde/sdevs.
    switch (((VisualStudioLocator) getLicenseInfo()).detectVersionCode(getInstallRecord().getLocation())) {
    case 'a':
      code = "sde" + File.separator + "sdevs";
      break;
    case 'b':
      code = "sde" + File.separator + "sdevs2005";
      break;
    case 'c':
      code = "sde" + File.separator + "sdevs2008";
      break;
    case 'd':
      code = "sde" + File.separator + "sdevs2010";
      break;
    case 'e':
      code = "sde" + File.separator + "sdevs2012";
      break;
    case 'f':
      code = "sde" + File.separator + "sdevs2013";
      break;
    case 'g':
      code = "sde" + File.separator + "sdevs2015";
      break;
    case 'h':
      code = "sde" + File.separator + "sdevs2017";
      break;
    case 'i':
      code = "sde" + File.separator + "sdevs2019";
      break;
    case 'j':
      code = "sde" + File.separator + "sdevs2022";
      break;
    default:
      code = "sde" + File.separator + "sdevs";
      break;
    }
    return code;
  }

  public String getInstalledFileName() {
    return "sde" + File.separator + "vpproductmd5.xml";
  }

  public String[] getConfigDirs() {
    return new String[] {"sde"};
  }

  public String[] getDataDirs() {
    return new String[] {"sde"};
  }

  public InstallerHook getInstallerInfo() {
    return VisualParadigmProducts.visualStudioLauncher;
  }

  @Override
  protected String getDesktopBaseName() {
    // No desktop launcher name is provided for this integration.
    return null;
  }

  @Override
  protected String getIconFileName() {
    return "vpumlvs.ico";
  }

  @Override
  protected String getUninstallerIconName() {
    return "uninstaller_vs.ico";
  }

  @Override
  public void onInstall() {
    Log.log(">>>> Install VPUML-Integration-VS: " + getInstallRecord().hasProduct() + ", " + getInstallRecord().isProductAtLocation());
    // The installer mode is paused before setup runs.
    InstallationServices.getInstance().getInstallerMode().pause();
    Runnable command = new VisualStudioSetupRunner(this);
    // While the installer is executing, setup runs on its own thread, and the runner resumes the
    // mode when it finishes. super.onInstall then proceeds at once, without waiting for setup.
    // Otherwise setup runs inline and the mode is resumed here.
    if (InstallationServices.getInstance().getInstallerMode().isExecuting()) {
      new Thread(command).start();
    } else {
      command.run();
      InstallationServices.getInstance().getInstallerMode().resume();
    }
    super.onInstall();
  }

  @Override
  public void onUninstall() {
    ((VisualStudioLocator) getLicenseInfo()).runUninstaller(getInstallRecord().getLocation());
    super.onUninstall();
  }

  public Class getProductClass() {
    return VPUMLVS.class;
  }
}
