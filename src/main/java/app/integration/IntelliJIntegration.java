/*
 * Describes the IntelliJ integration product: it always needs a licence, and it uses a fixed
 * sde/sdeij integration folder with files under bin/sde. Installing copies an ORM jar into the
 * IDE's plugins/sdeIJ/lib folder. Closing deletes that same jar, so both steps must build the
 * identical path from the install record's location.
 */
package app.integration;

import com.vp.platform.installer.uninstall.VPUMLIJ;

import java.io.File;

import app.product.InstallerHook;
import app.product.VisualParadigmProducts;
import app.ide.IntelliJProduct;
import app.installer3.InstallationServices;
import app.util.ResourceLoader;
import app.util.SystemUtil;

/**
 * Integration product for IntelliJ.
 */
public class IntelliJIntegration extends IntegrationBase {
  static public final String ID = "vp_integration_ij";

  public IntelliJIntegration(String title) {
    super(ID, ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/IntelliJ.png"), new IntelliJProduct(), title);
  }

  public boolean isLicenseRequired() {
    // Always true, so IntelliJ support does not depend on detecting the IDE.
    return true;
  }

  public String getPrefix() {
    return "sde" + File.separator + "sdeij";
  }

  /**
   * Unlike the Eclipse and Visual Studio integrations, the files for this one sit under bin/sde.
   */
  public String getInstalledFileName() {
    return "bin" + File.separator + "sde" + File.separator + "vpproductmd5.xml";
  }

  public String[] getConfigDirs() {
    return new String[] {"bin" + File.separator + "sde"};
  }

  public String[] getDataDirs() {
    return new String[] {"bin" + File.separator + "sde"};
  }

  @Override
  public void onInstall() {
    String path = getInstallRecord().getLocation();
    // The lib folder is built by plain string joining from the IDE location, so the location must
    // be set before install.
    String libName = path + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
    // The jar is placed before the base install logic runs.
    IntelliJProduct.installOrmJar(InstallationServices.getInstance().getInstallDirectory(), libName);
    super.onInstall();
  }

  @Override
  public void onClose() {
    String path = getInstallRecord().getLocation();
    String libName = path + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
    // Only orm.jar is removed, from the same lib folder that onInstall filled.
    InstallationServices.getInstance().delete(new File(libName, "orm.jar"));
    super.onClose();
  }

  public InstallerHook getInstallerInfo() {
    InstallerHook info;
    // Unix is tested before macOS, so the underscore-named launcher takes precedence whenever
    // isUnix is true.
    if (SystemUtil.isUnix()) {
      info = VisualParadigmProducts.intellijLauncherNamedUnderscore;
    } else if (SystemUtil.isMacOsX()) {
      info = VisualParadigmProducts.intellijLauncherNamed;
    } else {
      info = VisualParadigmProducts.intellijLauncher;
    }
    return info;
  }

  @Override
  protected String getDesktopBaseName() {
    return "Acme_Modeler_for_IntelliJ_" + getVersion();
  }

  @Override
  protected String getIconFileName() {
    return "vpumlij.ico";
  }

  @Override
  protected String getUninstallerIconName() {
    return "uninstaller_ij.ico";
  }

  public Class getProductClass() {
    return VPUMLIJ.class;
  }
}
