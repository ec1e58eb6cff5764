/*
 * Describes the Eclipse integration product for the installer: whether it can be offered, the text
 * and link shown when it can't, and which integration folder is copied for a given Eclipse
 * install. Whether Eclipse is supported comes only from two feature flags, and that answer drives
 * installability, the macOS subtitle and the legacy flag together. The folder choice in getPrefix
 * depends on the OS and on the layout found at the install record's location, so the location
 * should be set before it is called.
 */
package app.integration;

import com.vp.platform.installer.uninstall.VPUMLEC;

import java.io.File;

import app.product.InstallerHook;
import app.product.VisualParadigmProducts;
import app.feature.FeatureFlags;
import app.ide.EclipseProduct;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import app.links.LinkSpec;

public class EclipseIntegration extends IntegrationBase {
  static public final String ID = "vp_integration_ec";

  public EclipseIntegration(String title) {
    super(ID, ResourceLoader.getSharedInstance().loadCachedResourceIcon("icon/Eclipse.png"), new EclipseProduct(), title);
  }

  public boolean isLicenseRequired() {
    // True when either flag is set. Callers use this as "Eclipse support is available", not as a
    // licence check.
    return FeatureFlags.eclipseSupported || FeatureFlags.eclipseSupportForced;
  }

  @Override
  public boolean isLicensed() {
    // Licensing never blocks this integration; availability is governed by isInstallable instead.
    return true;
  }

  @Override
  public boolean isInstallable() {
    return isLicenseRequired();
  }

  @Override
  public String getSubtitle() {
    // Only unsupported macOS gets the custom message. Its trailing "(more details)" is the same
    // text as the link label returned by getPlugins.
    if (!isLicenseRequired() && SystemUtil.isMacOsX()) {
      return "Eclipse Integration is not supported in MacOSX (more details)";
    }
    return super.getSubtitle();
  }

  @Override
  public LinkSpec[] getPlugins() {
    // A single link whose label matches the macOS subtitle text.
    return new LinkSpec[] {
      new LinkSpec("https://www.vendor.example/support/articles/eclipse-in-mac.jsp", "(more details)")
    };
  }

  @Override
  public boolean isLegacy() {
    boolean legacy;
    // The condition is the same one getSubtitle uses, so unsupported macOS shows both the message
    // and the legacy state.
    if (!isLicenseRequired() && SystemUtil.isMacOsX()) {
      legacy = true;
    } else {
      legacy = super.isLegacy();
    }
    return legacy;
  }

  public String getPrefix() {
    String code;
    if (SystemUtil.isMacOsX()) {
      // A null location maps to 0, which falls to the default case, so macOS without a location
      // gets the plain vpumlec folder.
      switch (getInstallRecord().getLocation() == null ? 0 : EclipseProduct.detectLayout(new File(getInstallRecord().getLocation()))) {
      case 'b':
        code = "integration" + File.separator + "vpumlecmyeclipse75";
        break;
      default:
        code = "integration" + File.separator + "vpumlec";
        break;
      }
    } else {
      String location = getInstallRecord().getLocation();
      // The wsappdev layout check runs before the layout switch and takes priority. For example, a
      // matching location yields sde/sdeecwsap even if detectLayout would return 'b'.
      if ((location != null) && ((EclipseProduct) getLicenseInfo()).isWsappdevLayout(new File(location))) {
        code = "sde" + File.separator + "sdeecwsap";
      } else {
        // As on macOS, a null location maps to 0 and selects the default sde/sdeec folder.
        switch (location == null ? 0 : EclipseProduct.detectLayout(new File(location))) {
        case 'b':
          code = "sde" + File.separator + "sdeecmyeclipse75";
          break;
        default:
          code = "sde" + File.separator + "sdeec";
          break;
        }
      }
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
    InstallerHook info;
    // Unix gets the named launcher variant, and every other OS gets the plain one.
    if (SystemUtil.isUnix()) {
      info = VisualParadigmProducts.eclipseIntegrationLauncherNamed;
    } else {
      info = VisualParadigmProducts.eclipseIntegrationLauncher;
    }
    return info;
  }

  @Override
  protected String getDesktopBaseName() {
    // Used by IntegrationBase to build the ".desktop" launcher file name, so it includes the
    // version.
    return "Acme_Modeler_for_Eclipse_" + getVersion();
  }

  @Override
  protected String getIconFileName() {
    return "vpumlec.ico";
  }

  @Override
  protected String getUninstallerIconName() {
    return "uninstaller_ec.ico";
  }

  public Class getProductClass() {
    return VPUMLEC.class;
  }
}
