/*
 * Describes the NetBeans integration product. Its main job is choosing the integration folder that
 * matches the NetBeans version detected at the install location. Lifecycle hooks adjust the
 * NetBeans folder itself: dummy jars are added at start and caches are cleared before install.
 * Both run ahead of the base class behaviour and read the same install-record location.
 */
package app.integration;

import com.vp.platform.installer.uninstall.VPUMLNB;

import java.io.File;

import app.product.InstallerHook;
import app.product.VisualParadigmProducts;
import app.ide.NetBeansLocator;
import app.util.ResourceLoader;
import app.util.SystemUtil;

public class NetBeansIntegration extends IntegrationBase {
  static public final String ID = "vp_integration_nb";

  public NetBeansIntegration(String title) {
    super(ID, ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/NetBeans.png"), new NetBeansLocator(), title);
  }

  public boolean isLicenseRequired() {
    return true;
  }

  public String getPrefix() {
    String code;
    // A null location maps to UNKNOWN_CODE, which falls to the default case.
    switch (getInstallRecord().getLocation() == null ? NetBeansLocator.UNKNOWN_CODE : NetBeansLocator.detectVersionCode(new File(getInstallRecord().getLocation()))) {
    case 'a':
      code = "sde" + File.separator + "sdenb36";
      break;
    case 'b':
      code = "sde" + File.separator + "sdenb4";
      break;
    case 'c':
      code = "sde" + File.separator + "sdenb41";
      break;
    case 'd':
      code = "sde" + File.separator + "sdenb50";
      break;
    case 'e':
      code = "sde" + File.separator + "sdenb55";
      break;
    case 'f':
      code = "sde" + File.separator + "sdenb60";
      break;
    case 'g':
      code = "sde" + File.separator + "sdenb61";
      break;
    case 'h':
      code = "sde" + File.separator + "sdenb65";
      break;
    case 'i':
      code = "sde" + File.separator + "sdenb67";
      break;
    case 'j':
      code = "sde" + File.separator + "sdenb68";
      break;
    case 'k':
    // Codes 'k' and 'n' share the sdenb69 folder.
    case 'n':
      code = "sde" + File.separator + "sdenb69";
      break;
    // Unknown codes, including a missing location, reuse the sdenb4 folder, the same one as code
    // 'b'.
    default:
      code = "sde" + File.separator + "sdenb4";
      break;
    }
    return code;
  }

  public String getInstalledFileName() {
    return "bin" + File.separator + "sde" + File.separator + "vpproductmd5.xml";
  }

  public String[] getConfigDirs() {
    return new String[] {"bin" + File.separator + "sde"};
  }

  public String[] getDataDirs() {
    return new String[] {"bin" + File.separator + "sde"};
  }

  public InstallerHook getInstallerInfo() {
    InstallerHook info;
    // The underscore-named launcher is chosen when isUnix is true, before the macOS check is
    // reached.
    if (SystemUtil.isUnix()) {
      info = VisualParadigmProducts.netbeansLauncherNamedUnderscore;
    } else if (SystemUtil.isMacOsX()) {
      info = VisualParadigmProducts.netbeansLauncherNamed;
    } else {
      info = VisualParadigmProducts.netbeansLauncher;
    }
    return info;
  }

  @Override
  protected String getDesktopBaseName() {
    return "Acme_Modeler_for_NetBeans_" + getVersion();
  }

  @Override
  protected String getIconFileName() {
    return "vpumlnb.ico";
  }

  @Override
  protected String getUninstallerIconName() {
    return "uninstaller_nb.ico";
  }

  @Override
  public void onStart() {
    // Dummy jars under the "vpsdenb" name are added to the NetBeans location before the base start
    // logic runs.
    NetBeansLocator.addDummyJars(getInstallRecord().getLocation(), "vpsdenb", this);
    super.onStart();
  }

  @Override
  public void onInstall() {
    // NetBeans caches at the location are cleared first, so the base install runs against a clean
    // cache.
    NetBeansLocator.clearCaches(getInstallRecord().getLocation());
    super.onInstall();
  }

  public Class getProductClass() {
    return VPUMLNB.class;
  }
}
